package unnamed;

/** 等待安装的应用：包名、下载时间与广告统计数据，超过一天不再等待 */
public class PendingAppRecord {
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long EXPIRE_MILLIS = 24 * 60 * 60 * 1000L;

    private String packageName;
    private long timestamp;
    private String adJson;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAdJson() {
        return adJson;
    }

    public void setAdJson(String adJson) {
        this.adJson = adJson;
    }

    /**
     * Exactly one day after the timestamp is not yet expired. An unset timestamp of 0 reads as
     * expired on any current clock.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - timestamp > EXPIRE_MILLIS;
    }
}
