/*
 * ThreadPoolExecutor whose shutdown and shutdownNow do nothing, so once built the pool keeps its
 * threads and keeps accepting tasks. The four constructors mirror the superclass signatures and
 * fill in Executors.defaultThreadFactory and a shared AbortPolicy wherever the caller omits them.
 * The superclass still validates sizes and keep-alive and rejects a null queue, factory or
 * handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SafeThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * AbortPolicy keeps no state, so one instance can serve every pool. A rejected task makes
     * execute throw RejectedExecutionException.
     */
    private static final RejectedExecutionHandler DEFAULT_HANDLER = new AbortPolicy();

    /**
     * Uses both defaults: the default thread factory and the abort handler.
     */
    public SafeThreadPoolExecutor(int corePoolSize,
                                  int maximumPoolSize,
                                  long keepAliveTime,
                                  TimeUnit unit,
                                  BlockingQueue<Runnable> workQueue) {
        super(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                workQueue,
                Executors.defaultThreadFactory(),
                DEFAULT_HANDLER);
    }

    /**
     * Caller-supplied rejection handler with the default thread factory.
     */
    public SafeThreadPoolExecutor(int corePoolSize,
                                  int maximumPoolSize,
                                  long keepAliveTime,
                                  TimeUnit unit,
                                  BlockingQueue<Runnable> workQueue,
                                  RejectedExecutionHandler handler) {
        super(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                workQueue,
                Executors.defaultThreadFactory(),
                handler);
    }

    /**
     * Caller-supplied thread factory with the abort handler.
     */
    public SafeThreadPoolExecutor(int corePoolSize,
                                  int maximumPoolSize,
                                  long keepAliveTime,
                                  TimeUnit unit,
                                  BlockingQueue<Runnable> workQueue,
                                  ThreadFactory threadFactory) {
        super(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                workQueue,
                threadFactory,
                DEFAULT_HANDLER);
    }

    /**
     * Every argument is passed straight through to the superclass.
     */
    public SafeThreadPoolExecutor(int corePoolSize,
                                  int maximumPoolSize,
                                  long keepAliveTime,
                                  TimeUnit unit,
                                  BlockingQueue<Runnable> workQueue,
                                  ThreadFactory threadFactory,
                                  RejectedExecutionHandler handler) {
        super(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                workQueue,
                threadFactory,
                handler);
    }

    /**
     * The superclass is never called, so the pool's state is unchanged, isShutdown stays false and
     * later submissions are still accepted.
     */
    @Override
    public void shutdown() {
        // Disabled!
    }

    /**
     * Returns a fresh empty list. No worker is interrupted, and queued tasks stay queued and still
     * run.
     */
    @Override
    public List<Runnable> shutdownNow() {
        // Disabled!
        return new ArrayList<>();
    }
}
