// Small working replacement: holds the target a TaskRunner works on.
package app.worker;

public final class Holder {
    public final Object target;

    public Holder(Object target) {
        this.target = target;
    }
}
