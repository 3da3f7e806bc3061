// Stand-in marker type for a TaskRunner target; Impl is the implementation.
package app.worker;

public interface Target {
}
