/*
 * Counts how many times an ad loader of position type TYPE_6 or TYPE_4 reaches show, and keeps the
 * running total in an MMKV store so it survives restarts. The constructor opens the store and
 * seeds the count from it. Each qualifying show call raises the count under a write lock, logs the
 * position id and the count, hands the new count to the callback as a string, and writes it back.
 * Other position types and a null loader leave the count unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Counts loads of ad position types 6 and 4 and persists the running total.
 */
public class AdPositionCounter implements EcpmListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The write lock serialises the increment, callback and store write in show, so concurrent
     * calls cannot lose an increment or store counts out of order.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    /**
     * The in-memory total is read from storage once at construction and afterwards changed only
     * inside the write lock.
     */
    private int count;

    public AdPositionCounter() {
        storage = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Falls back to 0 when the store holds no saved value, as on a first run.
        count = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void loadAd(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // A null loader has no position type to check, so it returns without counting.
        if(adLoader == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803876L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if(positionType == AdTypeConstants.TYPE_6 || positionType == AdTypeConstants.TYPE_4) {
            lock.writeLock().lock();
            try {
                count++;
                String positionId = adLoader.getPositionId();
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                // The callback receives the count as text before it is stored, for example "3"
                // after the third qualifying show.
                callback.onMessage(String.valueOf(count));
                storage.encode(countKey, count);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803876L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803876L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports the fixed priority 5.
        return 5;
    }
}
