// Small working replacement: a service holding its Dispatcher.
package app.worker;

public final class Service {
    public final Dispatcher dispatcher;

    public Service(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
