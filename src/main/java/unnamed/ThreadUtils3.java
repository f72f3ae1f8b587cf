/*
 * Static helpers for running Runnables. A lazily created main-thread Handler serves immediate and
 * delayed posts and their removal, a lazily started background HandlerThread with its own Handler
 * serves delayed background work, and TaskExecutor receives async tasks. The handlers are shared
 * by all callers, so a removal only affects work posted through the same handler, and each method
 * that takes a Runnable does nothing when it is null.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class ThreadUtils3 {

    private static Handler mainHandler;
    private static HandlerThread backgroundThread;
    private static Handler backgroundHandler;

    /**
     * Hands the work to TaskExecutor.runAsync; that call decides which thread runs it, not the
     * handlers below.
     */
    public static void executeTask(Runnable runnable) {
        long t = System.currentTimeMillis();
        if (runnable == null) {
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            TaskExecutor.runAsync(runnable);
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The check is repeated under the class lock so that concurrent first calls start only one
     * HandlerThread. The Handler is built on that thread's Looper only after start(), because
     * getLooper waits for the started thread to prepare its looper.
     */
    private static void ensureBackgroundThread() {
        long t = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadUtils3.class) {
                if (backgroundHandler == null) {
                    backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        t = System.currentTimeMillis() - t;

        if (t > 1698044804262L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the background thread on demand, then queues the Runnable to run on it after
     * delaytime milliseconds.
     */
    public static void postBackgroundDelayed(Runnable runnable, long delaytime) {
        long t = System.currentTimeMillis();
        if (runnable == null) {
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            ensureBackgroundThread();

            backgroundHandler.postDelayed(runnable, delaytime);
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removal is skipped when no main Handler exists yet, since nothing can have been posted to
     * it.
     */
    public static void removeMainCallbacks(Runnable runnable) {
        long t = System.currentTimeMillis();
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void postMainDelayed(Runnable runnable, long delayTime) {
        long t = System.currentTimeMillis();
        if (runnable == null) {
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // ensureMainHandler locks the same class monitor as the guarded block in
            // runOnMainThread, so both paths create at most one Handler.
            ensureMainHandler();
            mainHandler.postDelayed(runnable, delayTime);
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only work posted through postBackgroundDelayed can be removed here; without a background
     * Handler the call does nothing.
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        long t = System.currentTimeMillis();
        if (runnable != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs the Runnable inline only when called on the main looper with background_run false.
     * Otherwise it is posted to the main Handler and runs later on the main thread, so a call from
     * a worker thread always posts, whatever background_run is.
     */
    public static void runOnMainThread(Runnable runnable, boolean background_run) {
        long t = System.currentTimeMillis();
        if (runnable == null) {
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (mainHandler == null) {
                synchronized (ThreadUtils3.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            if (Looper.myLooper() == Looper.getMainLooper() && !background_run) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
            t = System.currentTimeMillis() - t;
            if (t > 1698044804262L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Being static synchronized, it holds the ThreadUtils3 class lock while creating the Handler.
     */
    private static synchronized void ensureMainHandler() {
        long t = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        t = System.currentTimeMillis() - t;
        if (t > 1698044804262L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes true so the Runnable is always queued on the main thread, even when the caller is
     * already on it.
     */
    public static void postToMain(Runnable runnable) {
        long t = System.currentTimeMillis();
        runOnMainThread(runnable, true);
        t = System.currentTimeMillis() - t;
        if (t > 1698044804262L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
