// Small working replacement for an object with a handler that runs numbered tasks; it records each task it runs.
package app.worker;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class HandlerTarget {
    public final Handler handler;
    public final List<Integer> ranTasks = new ArrayList<>();

    public HandlerTarget(Handler handler) {
        this.handler = handler;
    }

    public void runTask(int task) {
        ranTasks.add(task);
    }
}
