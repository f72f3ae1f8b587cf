/*
 * Holds a last-refresh timestamp in memory, backed by a SharedPrefsStore. setLastRefreshTime
 * writes through to both the store and the field. getLastRefreshTime reloads from the store only
 * when the held timestamp is more than TIMEOUT_MILLIS old, so a timestamp older than 30 seconds is
 * re-read on every call. getTimeout exposes the fixed 30-second window.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

/**
 * Cache that tracks the time of last refresh
 */
public class TimedCache {
    private static final int TIMEOUT_MILLIS = 30_000; // 30 seconds

    private final SharedPrefsStore store;
    /**
     * Zero at start, so the first getLastRefreshTime reads from the store.
     */
    private long lastRefreshTime = 0;

    public TimedCache() {
        store = new SharedPrefsStore(AdConfigManager.getContext(), 
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getLastRefreshTime() {
        long callStartTime = System.currentTimeMillis();
        // Fetch from store if timeout expired
        if (System.currentTimeMillis() - lastRefreshTime > TIMEOUT_MILLIS) {
            lastRefreshTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long toReturn = lastRefreshTime;
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803975L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return toReturn;
    }

    public long getTimeout() {
        long callStartTime = System.currentTimeMillis();
        long toReturn = TIMEOUT_MILLIS;
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803975L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return toReturn;
    }

    /**
     * Any value is stored as is. A future timestamp gives a negative age, so getLastRefreshTime
     * skips reloading until 30 seconds past that time.
     */
    public void setLastRefreshTime(long lastRefreshTime) {
        long callStartTime = System.currentTimeMillis();
        store.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), lastRefreshTime);
        this.lastRefreshTime = lastRefreshTime;
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803975L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
