// Small working replacement for the tasks library's success continuation: gets the task's result.
package tasks;

public interface SuccessContinuation {
    TaskImpl then(Object result) throws Exception;
}
