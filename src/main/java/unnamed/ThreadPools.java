/*
 * Builds ThreadPoolExecutors whose threads come from NamedThreadFactory, named with a prefix plus
 * a per-factory counter and reset to non-daemon, normal priority. Fixed pools hold at most size
 * threads and let even those expire when idle; the cached pool starts empty, has no thread limit,
 * and hands each task straight to a thread.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    /**
     * Idle seconds before a thread exits; in fixed pools this applies to core threads too.
     */
    private static final int KEEP_ALIVE_SECONDS = 15;

    public static ThreadPoolExecutor createFixedPool(int size, LinkedBlockingQueue<Runnable> queue, String name) {
        // Core and max are both size, so the pool never grows past size threads; extra tasks wait
        // in queue, and if a bounded queue is full the default handler throws
        // RejectedExecutionException.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue,
                new NamedThreadFactory(name));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor newCachedPool(String name) {
        // With a SynchronousQueue and no core threads, a task goes to an idle thread if one is
        // waiting, else a new thread is made.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new SynchronousQueue(),
                new NamedThreadFactory(name));
    }

    public static ThreadPoolExecutor newFixedPool(int size, String name) {
        return createFixedPool(size, new LinkedBlockingQueue<>(), name);
    }

    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        /**
         * Counts per factory from 1, so threads are named prefix1, prefix2 and so on.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        /**
         * Captured from whichever thread constructs the factory; every thread it makes joins that
         * group.
         */
        private final ThreadGroup group = Thread.currentThread().getThreadGroup();
        private final String namePrefix;

        NamedThreadFactory(String name) {
            namePrefix = ThreadNameHelper.formatPrefix(name);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // A stack size of 0 leaves the size to the VM.
            Thread thread = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0L);
            // A new thread copies daemon state and priority from the thread creating it, so both
            // are reset here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }
}
