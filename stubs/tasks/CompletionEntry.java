// Small working replacement for the tasks library's completion listener entry: hands the finished
// task to its listener on its executor, unless cancelled first.
package tasks;

import java.util.concurrent.Executor;

public final class CompletionEntry {
    public final Executor executor;
    public final OnCompleteListener listener;
    public volatile boolean cancelled;

    public CompletionEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void deliver(TaskImpl task) {
        if (cancelled) return;
        executor.execute(() -> {
            if (!cancelled) listener.onComplete(task);
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
