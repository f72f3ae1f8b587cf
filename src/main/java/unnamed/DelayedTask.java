package unnamed;

import android.os.Handler;

/**
 * 在指定 Handler 上延迟执行、可按间隔重复投递的任务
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

    protected void postWithDelay(long delayMillis) {
        handler.postDelayed(this, delayMillis);
    }

    // 重复投递的间隔
    protected long getDeadline() {
        return interval;
    }
}
