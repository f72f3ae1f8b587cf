package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 带消息队列的后台线程，start() 之后可投递任务
 */
public class MessageQueueHandler extends HandlerThread {
    private volatile Handler handler;

    public MessageQueueHandler(String name) {
        super(name);
    }

    /**
     * Created once under the lock; getLooper() waits for a started thread's looper and gives null
     * before start(), so post only after start().
     */
    private Handler handler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(getLooper());
                }
            }
        }
        return handler;
    }

    public boolean post(Runnable task) {
        return handler().post(task);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler().postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler().removeCallbacks(task);
    }
}
