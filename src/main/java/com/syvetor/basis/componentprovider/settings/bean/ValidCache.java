package com.syvetor.basis.componentprovider.settings.bean;

/**
 * 广告位缓存中一条有效（已加载、未展示、未过期）的广告；按 eCPM 从高到低排序
 */
public class ValidCache implements Comparable<ValidCache> {
    private final long id;
    private final String awardId;
    private final double ecpm;
    private final long expireAt;

    public ValidCache(long id, String awardId, double ecpm, long expireAt) {
        this.id = id;
        this.awardId = awardId;
        this.ecpm = ecpm;
        this.expireAt = expireAt;
    }

    public long getId() {
        return id;
    }

    public String getAwardId() {
        return awardId;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** 这条缓存值多少：即它的 eCPM */
    public double getAmount() {
        // Same value as getEcpm.
        return ecpm;
    }

    public long getExpireAt() {
        return expireAt;
    }

    @Override
    public int compareTo(ValidCache o) {
        // The reversed arguments put the highest eCPM first; ties go to the lower id. Example: (1,
        // 1.5), (2, 1.5), (3, 2.0) sort as 3, 1, 2.
        int byEcpm = Double.compare(o.ecpm, ecpm);
        return byEcpm != 0 ? byEcpm : Long.compare(id, o.id);
    }

    @Override
    public String toString() {
        // Example: "pos_3:2.0".
        return awardId + ":" + ecpm;
    }
}
