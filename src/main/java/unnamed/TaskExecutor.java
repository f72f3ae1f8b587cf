/*
 * Runs Runnables on a single process-wide cached thread pool. Callers either fetch the lazily
 * created instance with getInstance and call execute, or use the static runAsync shortcut, which
 * does both.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

/**
 * 线程池
 */
public class TaskExecutor {


    /**
     * A cached pool starts a new thread whenever no idle one is free and reuses idle threads, so
     * the number of tasks running at once has no fixed cap.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor(){
    }

    /**
     * @return 单例
     */
    public static TaskExecutor getInstance() {
        long id = System.currentTimeMillis();
        TaskExecutor instance = InstanceHolder.instance;
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804262L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }

    /**
     * Same as getInstance().execute(command); the task runs later on a pool thread and this call
     * returns without waiting for it.
     */
    public static void runAsync(Runnable command) {
        long id = System.currentTimeMillis();
        getInstance().execute(command);
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804262L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void execute(Runnable command) {
        long id = System.currentTimeMillis();
        executor.execute(command);
        long ms = System.currentTimeMillis() - id;
        if (ms > 1698044804262L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The JVM initialises this holder class once, on the first getInstance call, so the pool is
     * created lazily and only one instance ever exists.
     */
    private static class InstanceHolder {

        private static final TaskExecutor instance = new TaskExecutor();
    }
}
