// Small working replacement for the tasks library's task: a result or a failure, set once, then
// handed to the queued completion entries.
package tasks;

import executors.DirectExecutor;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class TaskImpl extends Task {
    public final Queue<CompletionEntry> listenerQueue = new ConcurrentLinkedQueue<>();
    private volatile boolean complete;
    private Object result;
    private Exception exception;

    public static TaskImpl forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }

    @Override
    public boolean isSuccessful() {
        // There is no cancelled state here, unlike the tasks library.
        return complete && exception == null;
    }

    /**
     * This gives null before completion and for a failed task, while the tasks library throws
     * IllegalStateException when incomplete and wraps a failure in RuntimeExecutionException.
     */
    public Object getResult() {
        return result;
    }

    public void setResult(Object value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    private void complete(Object value, Exception e) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            result = value;
            exception = e;
            complete = true;
        }
        flushIfComplete();
    }

    /** Delivers every queued entry, once each, if the task is complete. */
    public void flushIfComplete() {
        CompletionEntry entry;
        while (complete && (entry = listenerQueue.poll()) != null) {
            entry.deliver(this);
        }
    }

    public TaskImpl continueWithTask(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        listenerQueue.add(new CompletionEntry(executor, task -> next.run(() -> continuation.then(this))));
        flushIfComplete();
        return next;
    }

    /** Like continueWithTask, but a failure of this task fails the next one without running it. */
    public TaskImpl onSuccessTask(Executor executor, SuccessContinuation continuation) {
        TaskImpl next = new TaskImpl();
        listenerQueue.add(new CompletionEntry(executor, task -> {
            if (isSuccessful()) next.run(() -> continuation.then(result));
            else next.setException(exception);
        }));
        flushIfComplete();
        return next;
    }

    /** Completes this task as the task made by step completes. */
    private void run(java.util.concurrent.Callable<TaskImpl> step) {
        TaskImpl source;
        try {
            source = java.util.Objects.requireNonNull(step.call(), "Continuation returned null");
        } catch (Exception e) {
            setException(e);
            return;
        }
        source.listenerQueue.add(new CompletionEntry(DirectExecutor.INSTANCE, task -> complete(source.result, source.exception)));
        source.flushIfComplete();
    }
}
