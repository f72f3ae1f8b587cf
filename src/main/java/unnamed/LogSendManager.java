/*
 * Runs a process-wide timer on its own message-queue thread that passes the current time to each
 * registered TimeEventListener every 30 seconds. The holder class creates the singleton lazily,
 * and its constructor starts the thread. addListener registers a listener and restarts the
 * countdown, and the tick posts itself again while running is true.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public class LogSendManager {
    private static long intervalMillis = 30000;
    private volatile boolean running = true;

    private final Runnable tickTask = new Runnable() {

        @Override
        public void run() {
            try {
                // CopyOnWriteArraySet lets listeners be added during this loop without a
                // ConcurrentModificationException, and ignores a listener that is registered
                // twice.
                for (TimeEventListener listener : listeners) {
                    listener.onTimeEvent(System.currentTimeMillis());
                }
                // The tick is posted again only after every listener has returned; if a listener
                // throws, this step is skipped.
                if (running) {
                    thread.postDelayed(this, intervalMillis);
                }
            }catch (OutOfMemoryError ignore){
            }
        }
    };
    CopyOnWriteArraySet<TimeEventListener> listeners = new CopyOnWriteArraySet<>();
    private MessageQueueHandler thread;

    public static LogSendManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance and its thread are created on the first getInstance call, and
     * class loading makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        static final LogSendManager instance = new LogSendManager();
    }

    public void addListener(TimeEventListener listener){
        try{
            if(listener != null) {
                listeners.add(listener);
                if (running) {
                    // Removing the pending tick before posting keeps at most one tick queued, so
                    // each new listener pushes the next tick a full interval away.
                    thread.removeCallbacks(tickTask);
                    thread.postDelayed(tickTask, intervalMillis);
                }
            }
        }catch (Throwable e){
        }
    }

    private LogSendManager(){
        thread = new MessageQueueHandler("LogSendManager-Thread");
        thread.start();
    }
}
