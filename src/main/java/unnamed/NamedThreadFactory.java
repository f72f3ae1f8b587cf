/*
 * Creates threads named prefix-1, prefix-2 and so on from an atomic counter, so names stay
 * distinct when threads are made concurrently. With allowDaemon false, each thread is forced to be
 * non-daemon at normal priority. With it true, the thread keeps the daemon flag and priority it
 * inherited from the creating thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 普通的线程工厂，用于产生普通的线程
 */
public class NamedThreadFactory implements ThreadFactory
{
    private AtomicInteger threadCounter = new AtomicInteger();
    private String namePrefix;
    private boolean allowDaemon;

    public NamedThreadFactory(String threadName)
    {
        this(threadName, false);
    }

    public NamedThreadFactory(String threadName, boolean allowDaemon)
    {
        this.namePrefix = threadName;
        this.allowDaemon = allowDaemon;
    }

    @Override
    public Thread newThread(Runnable runnable)
    {
        int counter = this.threadCounter.incrementAndGet();
        String threadName = this.namePrefix + "-" + counter;
        Thread thread = new Thread(runnable, threadName);

        if (!this.allowDaemon)
        {
            if (thread.isDaemon())
            {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY)
            {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return thread;
    }
}
