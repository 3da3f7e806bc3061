// Small working replacement for the tasks library's continuation: runs once the task completes.
package tasks;

public interface Continuation {
    TaskImpl then(TaskImpl task) throws Exception;
}
