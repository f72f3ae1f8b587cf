/*
 * Spreads Runnables over two background HandlerThreads, sending each new task to the handler with
 * the fewest outstanding messages. QueuedHandler keeps that count and selectLeastBusyHandler reads
 * it. start must run before posting or cancelling, because the handler array holds nulls until
 * then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerPool {

    private static class QueuedHandler extends Handler {
        /**
         * Counts messages queued but not yet finished: post and postDelayed reach
         * sendMessageAtTime, which increments it, and dispatchMessage decrements it after the
         * message has run.
         */
        private int pendingCount = 0;

        QueuedHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            this.pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            this.pendingCount++;

            return super.sendMessageAtTime(msg, uptimeMillis);
        }

    }

    private static final int POOL_SIZE = 2;
    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final QueuedHandler[] handlers = new QueuedHandler[POOL_SIZE];

    /**
     * Ties keep the earlier handler because the comparison is strict: with counts [1, 1], index 0
     * is chosen.
     */
    private QueuedHandler selectLeastBusyHandler() {
        if (this.handlers.length > 0) {
            QueuedHandler handler = this.handlers[0];

            for (QueuedHandler next : this.handlers) {
                if (next.pendingCount < handler.pendingCount) {
                    handler = next;
                }
            }

            return handler;
        } else {
            return null;
        }
    }

    public void postDelayed(Runnable task, long delay) {
        if (task == null) {
            return;
        }
        Handler handler = selectLeastBusyHandler();

        if (handler != null) {
            handler.postDelayed(task, delay);
        }
    }

    public void cancel(Runnable task) {
        if (task == null) {
            return;
        }
        for (QueuedHandler handler : this.handlers) {
            // A task may have been posted to either handler, so it is removed from each one.
            handler.removeCallbacks(task);
        }
    }

    public void start() {
        for (int i = 0; i < POOL_SIZE; i++) {
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            handlerThread.start();
            this.handlers[i] = new QueuedHandler(handlerThread.getLooper());
        }
    }

    public void postRunnable(Runnable runnable, boolean task) {
        if (runnable == null) {
            return;
        }
        Handler handler = selectLeastBusyHandler();

        if (handler != null) {
            // On the chosen handler's own thread with task false, the runnable runs inline and
            // skips the queue; task true always queues it.
            if (Looper.myLooper() == handler.getLooper() && !task) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void execute(Runnable runnable) {
        postRunnable(runnable, false);
    }

}
