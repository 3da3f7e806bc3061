// Small working replacement: the completion handed to a submission, with its request, lock and kind.
package app.worker;

public final class Completion {
    public final Request request;
    public final Lock lock;
    public final int kind;

    public Completion(Request request, Lock lock, int kind) {
        this.request = request;
        this.lock = lock;
        this.kind = kind;
    }
}
