// Stand-in for the object that EventReceiver kind 5 asks to dispatch.
package app.worker;

public interface EventDispatcher {
    void dispatch();
}
