// Small working replacement for the tasks library's completion listener.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
