// Small working replacement for the tasks library's call(): runs a Callable on an executor as a task.
package concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.TaskImpl;

public final class TaskCalls {
    public static TaskImpl call(Callable<?> callable, Executor executor) {
        TaskImpl task = new TaskImpl();
        executor.execute(() -> {
            Object result;
            try {
                result = callable.call();
            } catch (Exception e) {
                task.setException(e);
                return;
            }
            task.setResult(result);
        });
        return task;
    }
}
