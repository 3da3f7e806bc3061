// Small working replacement for the remote config's background executor: one daemon thread, jobs in
// order; awaitIdle lets a caller (a test) wait until no job is queued or running.
package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class BackgroundExecutor implements Executor {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable, "remote-config");
        t.setDaemon(true);
        return t;
    });
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition idle = lock.newCondition();
    private int pending;

    @Override
    public void execute(Runnable command) {
        lock.lock();
        pending++;
        lock.unlock();
        thread.execute(() -> {
            try {
                command.run();
            } finally {
                lock.lock();
                if (--pending == 0) idle.signalAll();
                lock.unlock();
            }
        });
    }

    /** Waits until no job is queued or running; false if timeoutMillis passed first. */
    public boolean awaitIdle(long timeoutMillis) throws InterruptedException {
        long nanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        lock.lock();
        try {
            while (pending > 0) {
                if (nanos <= 0) return false;
                nanos = idle.awaitNanos(nanos);
            }
            return true;
        } finally {
            lock.unlock();
        }
    }
}
