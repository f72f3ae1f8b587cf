/*
 * Buffers log entries for one channel in memory and writes them to LogDatabase in batches.
 * logEvent queues entries unless the batcher is disabled. Once register has run, each onTimeEvent
 * calls flush, which writes when at least five entries wait, when more than two minutes have
 * passed since the last flush, or when the call is forced. enqueue forces a flush once 200 entries
 * are waiting.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;

import org.json.JSONObject;

public class EventBatcher2 implements TimeEventListener {

    private final LinkedList<LogEntry> queue = new LinkedList<>();
    private LogDatabase storage;
    private String channel;
    private final int batchSize = 5;
    private long lastFlushTime = 0L;
    private final int flushIntervalMs = 2 * 60 * 1000;
    private boolean disabled = false;

    public EventBatcher2(final Context context, String channel) {
        super();
        this.storage = LogDatabase.getInstance(context);
        this.channel = channel;
    }

    public boolean flush(final long time, final boolean force) {
        int size = queue.size();
        // Example: 3 queued entries, lastFlushTime 0 and time 130000 give 130000 > 120000, so the
        // batch is written even though it is below batchSize.
        if (size > 0 && (force || size >= batchSize || (time - lastFlushTime) > flushIntervalMs)) {
            lastFlushTime = time;
            final LinkedList<LogEntry> batchQueue;
            // Copying and clearing under the lock sends entries added during the write to the next
            // batch, and keeps the database insert outside the lock.
            synchronized (queue) {
                batchQueue = new LinkedList<LogEntry>(queue);
                queue.clear();
            }
            if (!com.bytedance.framwork.core.de.ha.l11i.illIIl(batchQueue)) {
                // The batch has already left the queue, so entries whose insert throws are not
                // requeued.
                try {
                    storage.insertBatch(channel,batchQueue);
                } catch (Exception ex) {
                    //do nothing
                }
            }
            // True means a batch was taken from the queue, whatever the insert's outcome.
            return true;
        }
        return false;
    }

    protected void enqueue(final LogEntry entry) {
        if (queue.size() >= 200) {
            flush(System.currentTimeMillis(), true);
        }
        synchronized (queue) {
            queue.add(entry);
        }
    }

    public void clear() {
        synchronized (queue) {
            queue.clear();
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void logEvent(String feature, String bizType, JSONObject data) {
        if (!disabled && data != null) {
            // The data is serialized to a string and stamped with the current time when logged,
            // not when flushed.
            enqueue(new LogEntry(channel, feature, bizType, data.toString(), System.currentTimeMillis()));
        }
    }

    public void register() {
        TimeEventDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onTimeEvent(long occurSystemTime) {
        if (!disabled) {
            flush(occurSystemTime, false);
        }
    }

}
