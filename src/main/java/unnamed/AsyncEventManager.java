/*
 * Runs a periodic time tick on one background message-queue thread owned by a lazily created
 * singleton. Adding a listener schedules the tick 30 seconds out, and each tick passes the current
 * wall-clock time to every registered listener, then reschedules itself while running is true. The
 * same thread also runs any task handed to post or postDelayed.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventManager {
    /**
     * The set ignores duplicate adds, and iteration works on a snapshot, so adding a listener
     * during a tick does not disturb that loop.
     */
    CopyOnWriteArraySet<TimeEventListener> listeners = new CopyOnWriteArraySet<TimeEventListener>();
    private MessageQueueHandler backgroundThread;

    private volatile boolean running = true;

    /**
     * 30 * 1000 = 30,000 ms between ticks.
     */
    private static long intervalMillis = 30 * 1000;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                for (TimeEventListener item : listeners) {
                    item.onTimeEvent(System.currentTimeMillis());
                }
                if (!running) {
                    return;
                }
                backgroundThread.postDelayed(this, intervalMillis);
            }catch (OutOfMemoryError ignored){
            }
        }
    };

    public static AsyncEventManager getInstance() {
        return SingletonHolder.instance;
    }

    public void addListener(TimeEventListener listener) {
        if (null == listener) {
            return;
        }

        try {
            listeners.add(listener);
            if (running) {
                // Removing first leaves at most one pending tick, so each add restarts the
                // 30-second countdown instead of stacking ticks.
                backgroundThread.removeCallbacks(tickRunnable);
                backgroundThread.postDelayed(tickRunnable, intervalMillis);
            }
        } catch (Throwable t) {
        }
    }

    public void postDelayed(Runnable e, long delay) {
        if (e == null) {
            return;
        }
        backgroundThread.postDelayed(e, delay);
    }

    public void post(Runnable e) {
        if (e == null) {
            return;
        }
        backgroundThread.post(e);
    }

    private static final class SingletonHolder {
        /**
         * Created on the first getInstance call by class initialization, which the JVM performs
         * once.
         */
        static final AsyncEventManager instance = new AsyncEventManager();
    }

    private AsyncEventManager() {
        backgroundThread = new MessageQueueHandler("AsyncEventManager-Thread");
        backgroundThread.start();
    }
}
