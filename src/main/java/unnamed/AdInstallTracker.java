/*
 * Tracks packages that were downloaded from an ad until they are installed or expire, and keeps
 * the pending set in MMKV as JSON so it survives restarts. addTracking records a package, unless
 * ads are disabled or it is already installed, and triggers a check. startChecks resumes checking
 * records that the constructor restored. Each check runs on a background HandlerThread: it drops
 * expired records, reports installed ones through AdStatisticsReporter with the install flag set,
 * saves the map in the background, and runs again 60 seconds later while records remain.
 * checkPending, trackPendingInstall and saveToDisk lock on the instance, so the map is changed and
 * serialized under one lock.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdInstallTracker {
    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String fallbackKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Built by the first scheduleCheck call and reused after that; it is null until then, and
     * checkPending only reposts itself on a thread that scheduleCheck has already created.
     */
    private DelayedTaskThread checkThread;
    /**
     * Keyed by package name, so tracking the same package a second time replaces the earlier
     * record.
     */
    private final Map<String, PendingAppRecord> pendingApps = new HashMap<>();
    /**
     * Field initializers run before the constructor body, so the store is open when the
     * constructor reads the saved map.
     */
    private final MMKV mmkv = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{},new byte[]{}));

    /**
     * The write runs on TaskExecutor; when called from checkPending, saveToDisk waits for
     * checkPending to release the instance lock, so it serializes the map after the removals.
     */
    private void saveAsync(){
        long start = System.currentTimeMillis();
        TaskExecutor.getInstance().execute(this::saveToDisk);
        long expended = System.currentTimeMillis()-start;
        if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    private synchronized void saveToDisk(){
        long start = System.currentTimeMillis();
        // The whole map is rewritten each time, so records removed in memory also disappear from
        // storage.
        mmkv.encode(cacheKey, GsonUtils.toJson(pendingApps));
        long expended = System.currentTimeMillis()-start;
        if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static AdInstallTracker getInstance() {
        long start = System.currentTimeMillis();
        // Holder idiom: the JVM builds the instance, including the MMKV restore, once on first
        // access.
        AdInstallTracker instance = InstanceHolder.INSTANCE;
        long expended = System.currentTimeMillis() - start;
        if (expended > 1698044803719L) {
            System.out.println(expended + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }
    private void scheduleCheck(){
        long start = System.currentTimeMillis();

        if (checkThread == null) {
            Runnable task = this::checkPending;
            checkThread = new DelayedTaskThread(task);
            // startLooper creates the Handler that postDelayedTask relies on, so it must run
            // before any post.
            checkThread.startLooper();
        }
        if (!pendingApps.isEmpty()) {
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            // Delay 0 asks for an immediate check; postDelayedTask first clears any queued run, so
            // repeated calls collapse into one pass.
            checkThread.postDelayedTask(0);
        }
        long expended = System.currentTimeMillis()-start;
        if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    private synchronized void checkPending() {
        long start = System.currentTimeMillis();
        if (pendingApps.isEmpty()) {
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            long expended = System.currentTimeMillis()-start;
            if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
        if(AdConfigManager.isLogEnabled()) AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + pendingApps );
        Iterator<String> it = pendingApps.keySet().iterator();
        // Removals are collected and applied after the loop, because removing from the map while
        // its key iterator is live would break the iteration.
        List<String> toRemove = new ArrayList<>();
        while (it.hasNext()) {
            String packageName = it.next();
            // Expiry is checked first, so an expired record is dropped without a report even if
            // its app is now installed.
            if (pendingApps.get(packageName).isExpired()) {
                AppLogger.infoQuiet(logTag, packageName + StringDecoder.decode(new byte[]{},new byte[]{}));
                toRemove.add(packageName);
                continue;
            }
            if (AppUtils.isAppInstalled(packageName)) {
                AppLogger.infoQuiet(logTag, packageName + StringDecoder.decode(new byte[]{},new byte[]{}));
                String adJson = pendingApps.get(packageName).getAdJson();
                // A record with no ad JSON is still removed once installed, just without a report.
                if (adJson!=null) {
                    StatisticsAdBean statisticsAdBean = GsonUtils.fromJson(adJson, StatisticsAdBean.class);
                    statisticsAdBean.setInstall(true);
                    AdStatisticsReporter.reportAdClick(statisticsAdBean);
                }
                toRemove.add(packageName);
                continue;
            }
            AppLogger.infoQuiet(logTag, packageName+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        for (String packageName : toRemove) {
            pendingApps.remove(packageName);
        }
        // Saves after every pass, even when nothing was removed.
        saveAsync();
        if (!pendingApps.isEmpty()) {
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            // Example: a package tracked at 0 s and installed at 90 s is missed at 0 s and at 60
            // s, then reported at 120 s.
            checkThread.postDelayedTask(60_000L);
        }else {
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long expended = System.currentTimeMillis()-start;
        if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    private synchronized void trackPendingInstall(AppDownloadInfo appInfo) {
        long start = System.currentTimeMillis();
        PendingAppRecord pendingAppRecord = new PendingAppRecord();
        String packageName = appInfo.getPackageName();
        // An app that is already present creates no record, so no install is reported for it.
        if (AppUtils.isAppInstalled(packageName)) {
            AppLogger.infoQuiet(logTag, packageName + StringDecoder.decode(new byte[]{},new byte[]{}));
            long expended = System.currentTimeMillis()-start;
            if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        pendingAppRecord.setPackageName(packageName);
        pendingAppRecord.setTimestamp(appInfo.getTimestamp());
        pendingAppRecord.setAdJson(GsonUtils.toJson(appInfo.adBean));
        pendingApps.put(packageName, pendingAppRecord);
        scheduleCheck();
        long expended = System.currentTimeMillis()-start;
        if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public void startChecks() {
        long start = System.currentTimeMillis();
        // Returns without creating the check thread when ads are disabled or nothing was restored.
        if(!AdConfigManager.getConfig().isAdEnabled()){
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            long expended = System.currentTimeMillis()-start;
            if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        if(pendingApps.isEmpty()){
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            long expended = System.currentTimeMillis()-start;
            if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        scheduleCheck();
        long expended = System.currentTimeMillis()-start;
        if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public void addTracking(AppDownloadInfo appInfo) {
        long start = System.currentTimeMillis();
        if(!AdConfigManager.getConfig().isAdEnabled()){
            AppLogger.infoQuiet(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            long expended = System.currentTimeMillis()-start;
            if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        // A null appInfo is ignored quietly, and only after the ads-enabled check.
        if(appInfo == null){
            long expended = System.currentTimeMillis()-start;
            if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        trackPendingInstall(appInfo);
        long expended = System.currentTimeMillis()-start;
        if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    // Restores the pending records persisted by saveToDisk
    private AdInstallTracker() {
        String cached = mmkv.decodeString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (!TextUtils.isEmpty(cached)) {
            Map<String, PendingAppRecord> map = GsonUtils.fromJson(cached, new TypeToken<Map<String, PendingAppRecord>>() {}.getType());
            if (map != null) {
                pendingApps.putAll(map);
            }
        }
    }

    private static class InstanceHolder {
        private static final AdInstallTracker INSTANCE = new AdInstallTracker();
    }

    /**
     * A HandlerThread bound to one Runnable; each post cancels what is queued and schedules that
     * Runnable once on this thread.
     */
    private static class DelayedTaskThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public DelayedTaskThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{},new byte[]{}));
            this.task = task;
        }

        private void startLooper() {
            long start = System.currentTimeMillis();
            // start() must come before getLooper(), which waits until the thread's looper exists;
            // the task then runs on this thread, not the caller's.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long expended = System.currentTimeMillis()-start;
            if(expended > 1698044803718L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        private void postDelayedTask(long delayMillis) {
            long start = System.currentTimeMillis();
            // Passing null clears every queued callback on this handler, so at most one check is
            // pending at a time.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMillis);
            long expended = System.currentTimeMillis()-start;
            if(expended > 1698044803719L) System.out.println(expended + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


}
