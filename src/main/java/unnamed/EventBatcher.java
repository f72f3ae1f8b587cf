/*
 * Buffers statistic events in a StatCacheWorker and drains them on a Handler. addEvent stores an
 * event, passes BATCH_SIZE to the queue and schedules a flush. scheduleFlush posts this Runnable
 * at most once. run then clears the scheduled flag and drains everything with requestTrimAll.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 缓存事件的处理类
 **/
public final class EventBatcher implements EventSink, Runnable, EventBuffer {
    /**
     * Actual wait for every posted drain: 15 s, that is 15 000 ms.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15L);
    private static final int BATCH_SIZE = 20;
    private final StatCacheWorker queue;
    private Handler handler;
    /**
     * Prevents a second pending run; volatile because callers set it and run clears it on the
     * handler's thread.
     */
    private volatile boolean scheduled;

    /**
     * Startup order: the queue is built with this as its buffer. Then a flush and a trim at 1 are
     * requested, and a delayed drain is scheduled.
     */
    public EventBatcher(EventConfig config) {
        queue = new StatCacheWorker(config, this);

        handler = StatisticsUtils.createSimpleHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        queue.requestFlush();


        queue.requestTrim(1);

        scheduleFlush(1);
    }

    
    @Override
    public void flush() {
        long nIndex = System.currentTimeMillis();
        queue.requestTrimAll();
        nIndex = System.currentTimeMillis() - nIndex;
        if (nIndex>1698044804181l){
        System.out.println(nIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * delaySec only appears in the log text; the post always uses FLUSH_DELAY_MS, so
     * scheduleFlush(1) and scheduleFlush(3) both wait 15 s.
     */
    @Override
    public void scheduleFlush(int delaySec) {
        long nIndex = System.currentTimeMillis();
        StatisticsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + delaySec);
        // A call made while a run is pending returns here, so a burst of addEvent calls shares one
        // drain.
        if (scheduled) {
            nIndex = System.currentTimeMillis() - nIndex;
            if (nIndex>1698044804181l){
            System.out.println(nIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return;
        }

        scheduled = true;
        StatisticsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + delaySec);
        handler.postDelayed(this, FLUSH_DELAY_MS);
        nIndex = System.currentTimeMillis() - nIndex;
        if (nIndex>1698044804181l){
        System.out.println(nIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueue(JSONObject message) {
        long nIndex = System.currentTimeMillis();
       queue.submitBatch(message);
       nIndex = System.currentTimeMillis() - nIndex;
       if (nIndex>1698044804181l){
       System.out.println(nIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
   }

    /**
     * Acts only when a run is pending. scheduled stays true afterwards, so later scheduleFlush
     * calls return early and post nothing.
     */
    public void cancelScheduled() {
        long nIndex = System.currentTimeMillis();
        if (scheduled) {
            if (handler != null) {
                handler.removeCallbacks(this);
                handler = null;
            }
        }
        nIndex = System.currentTimeMillis() - nIndex;
        if (nIndex>1698044804181l){
        System.out.println(nIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addEvent(String eventName, JSONObject event) {
        long nIndex = System.currentTimeMillis();
        queue.enqueueStat(eventName, event);
        // Passes BATCH_SIZE (20) to the queue on every add; the timed drain scheduled next covers
        // whatever it still holds.
        queue.requestTrim(BATCH_SIZE);
        scheduleFlush(3);
        nIndex = System.currentTimeMillis() - nIndex;
        if (nIndex>1698044804181l){
        System.out.println(nIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long nIndex = System.currentTimeMillis();
        // Cleared before draining so an event added during the drain can schedule the next run.
        scheduled = false;
        queue.requestTrimAll();
        nIndex = System.currentTimeMillis() - nIndex;
        if (nIndex>1698044804181l){
        System.out.println(nIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
