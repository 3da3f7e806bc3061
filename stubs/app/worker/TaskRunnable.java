// Small working replacement: a Runnable that runs one numbered task on its HandlerTarget.
package app.worker;

public final class TaskRunnable implements Runnable {
    public final int task;
    public final HandlerTarget target;

    public TaskRunnable(int task, HandlerTarget target) {
        this.task = task;
        this.target = target;
    }

    @Override
    public final void run() {
        target.runTask(task);
    }
}
