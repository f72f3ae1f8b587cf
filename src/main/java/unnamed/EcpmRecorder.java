/*
 * Accumulates the eCPM of each shown ad into a running total and derives an ARPU figure from it.
 * The show count, the total and the last ARPU are persisted as JSON in an MMKV store so they
 * survive restarts. show() takes the position id and eCPM from an AdLoader and passes them to
 * loadEcpm. loadEcpm drops the event for users attributed more than a day ago; otherwise it hands
 * the value to AdRevenueTracker.dispatchEcpm, whose callback runs recordShow. recordShow updates
 * the totals under a write lock, reports a changed ARPU through Callback2 and saves the snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmRecorder implements EcpmListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write side is used, so each recordShow update and save of the three fields happens
     * as one unit.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;

    private int adShowCount = 0;
    private BigDecimal accumulativeEcpm; //累积ecpm
    private BigDecimal lastArpu; //上次计算arpu

    public EcpmRecorder() {
        storage = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads back the stored JSON; a missing or empty entry leaves the fields null, and the
        // defaults below then apply.
        String cachedStr = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(cachedStr)) {
            RevenueSnapshot rs = JSON.parseObject(cachedStr, RevenueSnapshot.class);
            if (rs != null) {
                adShowCount = rs.currentAdShowCount;
                // The stored strings must be valid decimals; new BigDecimal rejects null or
                // malformed text with an exception.
                accumulativeEcpm = new BigDecimal(rs.accumulativeEcpm);
                lastArpu = new BigDecimal(rs.accumulativeArpu);
            }
        }
        // Defaults to zero when nothing was restored, so recordShow can always call add and
        // compareTo on these fields.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }

        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    /**
     * Runs only as the dispatchEcpm callback from loadEcpm, with the ecpm value that callback
     * supplies.
     */
    private void recordShow(String positionId, IUserService userService, Callback2 callback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        
        lock.writeLock().lock();
        try {
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastArpu.toString());

            // The count and the total are updated before ARPU is derived, so the new ARPU includes
            // this show.
            adShowCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());

            // ARPU is the eCPM total times 100 divided by 1000, kept to 3 decimals and rounded
            // away from zero. A total of 12.34 gives 1234/1000 = 1.234, and a total of 0.01234
            // gives 0.001234, which rounds up to 0.002.
            BigDecimal newArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());

            if (userService != null) {
                // Reports only within 24 hours (86,400,000 ms) of attribution and only when ARPU
                // changed; with a null userService nothing is reported, but the totals still
                // advance.
                if ((System.currentTimeMillis() - userService.getUserAttributionTime()) <= (24 * 60 * 60 * 1000L)) {
                    if (newArpu.compareTo(lastArpu) !=0) {
                        AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                       if (callback!=null) callback.onMessage(newArpu.toString());
                    }
                }else{
                    AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // lastArpu is updated whether or not the callback fired, so the next comparison is
            // made against this show's value.
            lastArpu = newArpu;

            // The snapshot is saved after every show, inside the lock, so the stored values match
            // the fields in memory.
            String cachedStr = RevenueSnapshot.toJson(adShowCount, accumulativeEcpm.toString(), lastArpu.toString());
            storage.encode(cacheKey, cachedStr);
        } finally {
            // Unlocking in finally releases the write lock even if logging, the callback or
            // storage throws.
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1698044803873L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Performs no work apart from the timing check.
     */
    @Override
    public void loadAd(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803873L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null adLoader throws NullPointerException here, before any bookkeeping happens.
     */
    @Override
    public void show(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        
        loadEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803873L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the constant 10029 as this listener's priority.
     */
    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803873L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 10029;
    }

    /**
     * Holds the JSON shape of the persisted state. ARPU is stored under the accumulativeARPU key,
     * and both amounts are kept as strings so their BigDecimal precision survives the round trip.
     */
    private static class RevenueSnapshot { //用于保存一些统计
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm; //累积ecpm

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu; //累积arpu

        /**
         * Fills a snapshot and serializes it with fastjson, which writes the JSONField names
         * declared above.
         */
        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long startTime = System.currentTimeMillis();
            
            RevenueSnapshot ret = new RevenueSnapshot();
            ret.currentAdShowCount = adShowCount;
            ret.accumulativeEcpm = accumulativeEcpm;
            ret.accumulativeArpu = accumulativeArpu;
            String toRet = JSON.toJSONString(ret);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1698044803873L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return toRet;
        }
    }

    /**
     * Filters events before dispatch. For stale users it returns early; otherwise the value goes
     * to AdRevenueTracker, and recordShow adds the value that the callback receives, not the ecpm
     * passed in here.
     */
    private void loadEcpm(String positionId, double ecpm, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        
        // With no IUserService registered, the age check is skipped and the event is still
        // dispatched; recordShow then skips reporting but still counts the show.
        IUserService userService = ServiceLocator.getInstance().getService(IUserService.class);
        if (userService != null) {
            // only users attributed within the last day are tracked
            if ((System.currentTimeMillis() - userService.getUserAttributionTime()) > (24 * 60 * 60 * 1000L)) {
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1698044803873L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        AdRevenueTracker.getInstance().dispatchEcpm(ecpm, ecpm1 -> recordShow(positionId, userService, callback, ecpm1));
        
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803873L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
