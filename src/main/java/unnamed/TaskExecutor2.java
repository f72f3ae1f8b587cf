/*
 * Lazily created singleton, via the static holder idiom, that forwards Runnables to a cached
 * thread pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行的单例类
 */
public class TaskExecutor2 {

    /**
     * A cached pool starts threads on demand and reuses idle ones, so submitted tasks are not
     * queued behind a fixed thread count.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor2 getInstance() {
        return Holder.INSTANCE;
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

    private static class Holder {
        private static final TaskExecutor2 INSTANCE = new TaskExecutor2();
    }
}
