/*
 * Record tying an ad's statistics bean to its app package name and the wall-clock time the record
 * was made.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class AppDownloadInfo {
    private final long timestamp;
    private final String packageName;
    public final StatisticsAdBean adBean;

    private AppDownloadInfo(StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        this.packageName = bean.getAdAppPackageName();
        adBean = bean;
    }

    /**
     * Returns null for a null bean or a bean without a package name, so every instance has a
     * non-empty packageName. The timestamp is taken in milliseconds at creation.
     */
    public static AppDownloadInfo create(StatisticsAdBean bean) {
        if (bean == null)
            return null;
        if (TextUtils.isEmpty(bean.getAdAppPackageName()))
            return null;
        return new AppDownloadInfo(bean, System.currentTimeMillis());
    }

    public long getTimestamp() {return timestamp;}

    public String getPackageName() {return packageName;}
}
