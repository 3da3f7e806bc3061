// Small working replacement: the Target implementation, holding its Service.
package app.worker;

public final class Impl implements Target {
    public final Service service;

    public Impl(Service service) {
        this.service = service;
    }
}
