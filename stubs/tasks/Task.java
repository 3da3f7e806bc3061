// Small working replacement for the tasks library's task type.
package tasks;

public abstract class Task {
    public abstract boolean isSuccessful();
}
