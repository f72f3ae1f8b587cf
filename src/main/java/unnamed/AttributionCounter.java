/*
 * Counts ad-load events for a user within the first day after attribution and persists the running
 * count in an MMKV store. The constructor seeds count from the store. loadAd increments the count
 * under a write lock, reports the new value to the callback and writes it back. Requests more than
 * a day after the attribution time reported by IUserService are only logged, and are neither
 * counted nor reported. show does nothing beyond timing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AttributionCounter implements EcpmListener {

    private static final String USER_ATTRIBUTION_KEY =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNTER_LOG_KEY =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String COUNTER_STORE_KEY =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Guards count and the store write, so concurrent loadAd calls each get a distinct value; no
     * read lock is taken anywhere.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV kvStore;

    /**
     * In-memory copy of the persisted count; after construction it changes only inside the write
     * lock.
     */
    private int count = 0;

    public AttributionCounter() {
        kvStore = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count = kvStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public int getPriority() {
        long callStartTime = System.currentTimeMillis();
        // Constant value, independent of any state.
        int toReturn = 10030;
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803875L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return toReturn;
    }

    @Override
    public void show(AdLoader req, Callback2 callback) {
        long callStartTime = System.currentTimeMillis();
        long callDuration = System.currentTimeMillis() - callStartTime;
        if (callDuration > 1698044803875L)
            System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadAd(Callback2 callback) {
        long callStartTime = System.currentTimeMillis();
        // When no IUserService is available, the day check is skipped and the event is always
        // counted.
        IUserService service = ServiceLocator.getInstance().getService(IUserService.class);
        if (service != null) {
            long attributionTime = service.getUserAttributionTime();
            // Example: attribution 3,600,000 ms ago is under the 86,400,000 ms limit, so the event
            // counts. Exactly 86,400,000 also counts, because the test is strictly greater.
            long timeSinceAttributionMs = System.currentTimeMillis() - attributionTime;
            // Only count within one day of attribution
            if (timeSinceAttributionMs > 86400000L) {
                AppLogger.debug(USER_ATTRIBUTION_KEY, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callDuration = System.currentTimeMillis() - callStartTime;
                if (callDuration > 1698044803875L)
                    System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // Increment, callback and persist happen under one lock, so the value passed to onMessage
        // matches the value stored. A slow callback delays other loadAd calls.
        lock.writeLock().lock();
        try {
            count++;
            AppLogger.debug(USER_ATTRIBUTION_KEY, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            callback.onMessage(String.valueOf(count));
            // Runs after the callback, so if onMessage throws, finally still releases the lock but
            // the new count is not stored.
            kvStore.encode(COUNTER_STORE_KEY, count);
        } finally {
            lock.writeLock().unlock();
            long callDuration = System.currentTimeMillis() - callStartTime;
            if (callDuration > 1698044803875L)
                System.out.println(callDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
