package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一次 worker 加载的统计状态
 */
public class AdStatisticsInfo {
    /**
     * Starts false.
     */
    private boolean retried;

    public boolean isRetried() {
        return retried;
    }

    public void setRetried(boolean retried) {
        this.retried = retried;
    }
}
