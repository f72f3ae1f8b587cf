/*
 * Keeps a running daily total of ad eCPM values, derives a per-day ARPU figure from it, and saves
 * both to MMKV so they survive restarts. The single instance is built lazily through a holder
 * class, and its constructor reloads the last saved JSON snapshot. Each show call that has a
 * loader passes the loader's eCPM through dispatchEcpm into accumulateRevenue. That method resets
 * the totals when the last date is not today, adds the new value, recomputes ARPU, may report it
 * through the caller's callback, and writes a new snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements EcpmListener {
    private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String ecpmKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String lastShowDateKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String cacheKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Guards showCount, accumulatedEcpm, accumulatedArpu and lastShowDate while accumulateRevenue
     * changes them; the shown code takes only the write lock, never the read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Initialization-on-demand holder: the JVM builds the instance once, on first access to this
     * nested class, so getInstance needs no locking of its own.
     */
    private static class SingletonHolder {
        private static final AdRevenueTracker instance = new AdRevenueTracker();
    }

    /**
     * Produces the day strings compared in isToday and isFirstShowToday; SimpleDateFormat is not
     * thread-safe, and in the shown code it is only used inside accumulateRevenue while the write
     * lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
            StringDecoder.decode(new byte[] {}, new byte[] {}),
            Locale.getDefault());
    /**
     * Holds two entries: the JSON snapshot of the totals, and a separate first-show date under
     * lastShowDateKey.
     */
    private final MMKV storage = MmkvProvider.openMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));

    private int showCount = 0; // 当前展示次数累计
    /**
     * Set by the constructor to a loaded value or zero, so it is never null once an instance
     * exists.
     */
    private BigDecimal accumulatedEcpm; // 单次累计eCPM
    private BigDecimal accumulatedArpu; // 单次累计arpu
    private String lastShowDate; // 最后展示的日期

    public static AdRevenueTracker getInstance() {
        long startTime = System.currentTimeMillis();
        AdRevenueTracker result = SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803871L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    /**
     * dispatchEcpm invokes its callback synchronously, so the eCPM is added on the calling thread
     * before this method returns.
     */
    private void processEcpm(String positionId, double ecpm, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        dispatchEcpm(ecpm, (amount) -> {
            // 累计收益
            accumulateRevenue(positionId, callback, amount);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803871L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Adds one eCPM to today's totals and recomputes ARPU under the write lock, then saves the
     * snapshot so the stored state matches the fields.
     */
    private void accumulateRevenue(String positionId, Callback2 callback, BigDecimal eCPM) {
        long startTime = System.currentTimeMillis();
        // 使用 ReadWriteLock 的写锁保护对共享变量的修改
        lock.writeLock().lock();
        try {
            AppLogger.debug(logTag,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + eCPM);

            // An empty lastShowDate or one from another day restarts the counts from zero, so the
            // first show after midnight does not carry over yesterday's totals.
            if (!isToday(lastShowDate)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }
            AppLogger.debug(logTag,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + showCount);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulatedEcpm.toString());
            AppLogger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulatedArpu.toString());
            showCount++;
            accumulatedEcpm = accumulatedEcpm.add(eCPM);
            AppLogger.debug(logTag,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + showCount);
            AppLogger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulatedEcpm.toString());
            // 累计eCPM × 100 / 1000，向上保留3位小数
            BigDecimal curArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // Worked example: an accumulated eCPM of 12.3456 gives 1234.56 / 1000 = 1.23456, and
            // RoundingMode.UP at 3 places turns it into 1.235, because any dropped nonzero digit
            // raises the last kept place.
            AppLogger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + curArpu.toString());
            // The date under lastShowDateKey is written only when absent, so this branch is taken
            // on days that match that stored date; on other days the totals still update but the
            // callback is not called.
            if (isFirstShowToday()) {
                AppLogger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // arpu有变化时，通过回调通知
                if (curArpu.compareTo(accumulatedArpu) != 0) {
                    AppLogger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // A null callback is allowed; the totals are still updated and saved.
                    if (callback != null) {
                        callback.onMessage(curArpu.toString());
                    }
                }
            } else {
                AppLogger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            AppLogger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Updated after the comparison so the next call checks for a change against this
            // value.
            accumulatedArpu = curArpu;

            // Stamping today's date keeps isToday true for later calls on the same day, which
            // stops the reset above.
            lastShowDate = dateFormat.format(System.currentTimeMillis());

            String cacheValue = CacheSnapshot.serialize(showCount,
                    accumulatedEcpm.toString(), accumulatedArpu.toString(), lastShowDate);
            // The snapshot is written on every call while the lock is still held, so two calls
            // cannot interleave their writes.
            storage.putString(cacheKey, cacheValue);
        } finally {
            // Unlocking in finally releases the lock even if logging, formatting or serializing
            // throws.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803871L)
                System.out
                        .println(elapsed
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // 是否同一天
    private boolean isToday(String lastShowDate) {
        long startTime = System.currentTimeMillis();
        // No recorded date counts as not today, which makes accumulateRevenue start from zero.
        if (TextUtils.isEmpty(lastShowDate)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803871L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
        // Compares the formatted day strings as text, so the result depends on both strings using
        // the same pattern.
        boolean result = lastShowDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803871L)
            System.out
                    .println(elapsed
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    // 记录的日期是否为今天（无记录时写入今天并返回true）
    private boolean isFirstShowToday() {
        long startTime = System.currentTimeMillis();
        // The null default makes a missing entry take the empty branch below.
        String saveDate = storage.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(saveDate)) {
            // Writes the date only the first time, then reports true for that first call.
            storage.putString(lastShowDateKey,
                    dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803871L)
                System.out
                        .println(elapsed
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return true;
        }
        boolean result = saveDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803871L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    /**
     * Reads the field without taking the lock.
     */
    public BigDecimal getAccumulatedArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal result = accumulatedArpu;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803871L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    @Override
    public void loadAd(Callback2 callback2) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803871L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void show(AdLoader loader, Callback2 callback2) {
        long startTime = System.currentTimeMillis();
        // A null loader is ignored: nothing is counted or saved, and the callback is not called.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803871L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // The position id is only logged downstream; the totals are not kept apart per position.
        processEcpm(loader.getPositionId(), loader.getEcpm(), callback2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803871L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803871L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return 10;
    }

    private static class CacheSnapshot {
        // 单次累计展示eCPM
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;

        // 单次累计ARPU
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpuField;

        // 当前展示次数累计
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        // 缓存时间
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * Packs the current totals into a new snapshot and returns fastjson's text for it;
         * cacheDayArpu receives the lastShowDate value.
         */
        public static String serialize(int showCount, String accumulatedEcpm,
                String accumulatedArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            CacheSnapshot snapshot = new CacheSnapshot();
            snapshot.currentAdShowCount = showCount;
            snapshot.accumulatedEcpm = accumulatedEcpm;
            snapshot.accumulatedArpuField = accumulatedArpu;
            snapshot.cacheDayArpu = cacheDayArpu;
            String result = JSON.toJSONString(snapshot);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803871L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return result;
        }
    }

    public interface EcpmCallback {
        void onEcpm(BigDecimal eCPM); // Callback用于返回eCPM数据
    }

    /**
     * BigDecimal.valueOf(double) goes through Double.toString, so 0.1 becomes exactly 0.1 rather
     * than its long binary expansion, which keeps the sums readable.
     */
    public void dispatchEcpm(double ecpm, EcpmCallback callback) {
        long startTime = System.currentTimeMillis();
        callback.onEcpm(BigDecimal.valueOf(ecpm));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803871L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * The holder calls this once; it restores the totals from MMKV, and if nothing usable is
     * stored the fallbacks below start everything at zero.
     */
    private AdRevenueTracker() {
        String ecpmValue = storage.getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
        if (!TextUtils.isEmpty(ecpmValue)) {
            // If fastjson returns null, the fields keep their defaults and the zero fallbacks
            // below apply.
            CacheSnapshot snapshot = JSON.parseObject(ecpmValue, CacheSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.currentAdShowCount;
                // Parsing the saved strings back with BigDecimal(String) keeps the exact decimal
                // text that serialize wrote.
                accumulatedEcpm = new BigDecimal(snapshot.accumulatedEcpm);
                accumulatedArpu = new BigDecimal(snapshot.accumulatedArpuField);
                // Restoring the date lets the first accumulateRevenue after a restart either
                // continue today's totals or reset them.
                lastShowDate = snapshot.cacheDayArpu;
            }
        }

        // Initialize accumulated values to prevent null pointer exception
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }
}
