package unnamed;

import android.os.Handler;
import android.os.Looper;

/** 把任务切到主线程执行 */
public final class MainThreadPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    /**
     * Runs inline when already on the main thread, so it may finish before this returns; otherwise
     * it is queued.
     */
    public static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
