// Small working replacement for the tasks library's task: a result or a failure, set once, then
// handed to the queued completion entries.
package tasks;

import executors.DirectExecutor;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class TaskImpl extends h3.i_2 {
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
    public boolean i() {
        return complete && exception == null;
    }

    public boolean isComplete() {
        return complete;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            result = value;
            complete = true;
        }
        flushIfComplete();
    }

    public void setException(Exception e) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            exception = e;
            complete = true;
        }
        flushIfComplete();
    }

    /** Delivers every queued entry, once each, if the task is complete. */
    public void flushIfComplete() {
        if (!complete) return;
        CompletionEntry entry;
        while ((entry = listenerQueue.poll()) != null) {
            entry.deliver(this);
        }
    }

    public TaskImpl continueWithTask(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        listenerQueue.add(new CompletionEntry(executor, task -> {
            try {
                next.completeFrom(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        flushIfComplete();
        return next;
    }

    /** Like continueWithTask, but a failure of this task fails the next one without running it. */
    public TaskImpl onSuccessTask(Executor executor, SuccessContinuation continuation) {
        TaskImpl next = new TaskImpl();
        listenerQueue.add(new CompletionEntry(executor, task -> {
            if (!i()) {
                next.setException(exception);
                return;
            }
            try {
                next.completeFrom(continuation.then(result));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        flushIfComplete();
        return next;
    }

    private void completeFrom(TaskImpl source) {
        if (source == null) {
            setException(new NullPointerException("Continuation returned null"));
            return;
        }
        source.listenerQueue.add(new CompletionEntry(DirectExecutor.INSTANCE, task -> {
            if (source.i()) setResult(source.result);
            else setException(source.exception);
        }));
        source.flushIfComplete();
    }
}
