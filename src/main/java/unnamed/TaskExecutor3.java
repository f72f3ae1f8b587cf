/*
 * Runs submitted Runnables one at a time on one background thread shared by the whole process. The
 * static execute gets the singleton through getInstance, then enqueue hands the task to the
 * executor, so tasks run in submission order. Each method also times its own body and prints the
 * elapsed value only past a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor3 {
    /**
     * One worker thread, so a long task delays every later one. No method in this class shuts it
     * down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor3 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        long holderStartMillis = System.currentTimeMillis();
        // First access loads SingletonHolder, and the JVM builds INSTANCE once, thread-safely,
        // with no locking here.
        TaskExecutor3 taskExecutor = SingletonHolder.INSTANCE;
        long holderElapsed = System.currentTimeMillis() - holderStartMillis;
        if (holderElapsed > 1698044804262L) {
            System.out.println(holderElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return taskExecutor;
    }

    /**
     * Shorthand for getInstance().enqueue, so all callers share one queue.
     */
    public static void execute(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        getInstance().enqueue(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueue(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        this.executor.execute(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804262L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class SingletonHolder {
        private static final TaskExecutor3 INSTANCE = new TaskExecutor3();

        private SingletonHolder() {
        }
    }
}
