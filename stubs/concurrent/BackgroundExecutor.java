// Small working replacement for the remote config's background executor: one daemon thread, jobs
// in order; awaitIdle(ms) waits (for a test) until no job is queued or running.
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundExecutor implements Executor {
    private final Executor thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable, "remote-config");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger pending = new AtomicInteger();
    private final Semaphore idle = new Semaphore(0);

    @Override
    public void execute(Runnable command) {
        pending.incrementAndGet();
        thread.execute(() -> {
            try {
                command.run();
            } finally {
                if (pending.decrementAndGet() == 0) idle.release();
            }
        });
    }

    public boolean awaitIdle(long timeoutMillis) throws InterruptedException {
        while (pending.get() > 0) {
            if (!idle.tryAcquire(timeoutMillis, TimeUnit.MILLISECONDS)) return false;
        }
        return true;
    }
}
