package unnamed;

import android.os.Handler;

/**
 * A task posted to a handler: first after {@code delay}, again after {@code interval} when the task asks for it.
 */
public abstract class DelayedTask implements Runnable {
    private final Handler handler;
    private final long delay;
    private final long interval;

    DelayedTask(Handler handler, long delay, long interval) {
        this.handler = handler;
        this.delay = delay;
        this.interval = interval;
    }

    public void schedule() {
        postWithDelay(delay);
    }

    void postWithDelay(long delayMillis) {
        // With a null handler, scheduling does nothing and the task never runs.
        if (handler != null) {
            handler.postDelayed(this, delayMillis);
        }
    }

    /** Time to wait before the task checks again. */
    long getDeadline() {
        // Returns the interval given at construction, a length of time rather than a point in
        // time.
        return interval;
    }
}
