/*
 * A ThreadPoolExecutor whose shutdown and shutdownNow are overridden to do nothing, so the pool
 * keeps its threads and keeps accepting tasks after callers ask it to stop. Its four constructors
 * mirror the ThreadPoolExecutor ones, filling in the default thread factory and the class's
 * AbortPolicy handler where the caller leaves them out. Since the pool never leaves the running
 * state, isShutdown stays false and awaitTermination only returns after its timeout.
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

public class NonStoppingThreadPool extends ThreadPoolExecutor {

    /**
     * AbortPolicy throws RejectedExecutionException when the queue is full and all maximum threads
     * are busy; one instance is shared by every pool built without a handler.
     */
    private static final RejectedExecutionHandler defaultHandler =
            new AbortPolicy();

    public NonStoppingThreadPool(int corePoolSize,
                                 int maximumPoolSize,
                                 long keepAliveTime,
                                 TimeUnit unit,
                                 BlockingQueue<Runnable> workQueue) {
        // Uses the default thread factory and the shared abort handler.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                Executors.defaultThreadFactory(), defaultHandler);
    }

    public NonStoppingThreadPool(int corePoolSize,
                                 int maximumPoolSize,
                                 long keepAliveTime,
                                 TimeUnit unit,
                                 BlockingQueue<Runnable> workQueue,
                                 RejectedExecutionHandler handler) {
        // Caller supplies the rejection handler; threads come from the default factory.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                Executors.defaultThreadFactory(), handler);
    }

    public NonStoppingThreadPool(int corePoolSize,
                                 int maximumPoolSize,
                                 long keepAliveTime,
                                 TimeUnit unit,
                                 BlockingQueue<Runnable> workQueue,
                                 ThreadFactory threadFactory) {
        // Caller supplies the thread factory; rejections use the shared abort handler.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory, defaultHandler);
    }

    public NonStoppingThreadPool(int corePoolSize,
                                 int maximumPoolSize,
                                 long keepAliveTime,
                                 TimeUnit unit,
                                 BlockingQueue<Runnable> workQueue,
                                 ThreadFactory threadFactory,
                                 RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory, handler);
    }

    // do nothing
    @Override
    public void shutdown() {
    }

    /**
     * Returns a fresh empty list without interrupting workers, so queued tasks are neither removed
     * nor returned and still run.
     */
    @Override
    public List<Runnable> shutdownNow() {
        return new ArrayList<>();
    }
}
