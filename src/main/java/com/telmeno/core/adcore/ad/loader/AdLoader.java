package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 一个广告源上一个代码位的加载器，按优先级串成链（getNextLoader）
 */
public abstract class AdLoader {
    protected AdSource source;
    protected String positionId;
    protected String sceneAdId;
    protected int positionType;
    protected double ecpm;
    protected int priorityS;
    protected int weightL;
    protected boolean biddingMode;
    protected boolean multilevelMode;
    protected boolean biddingStatusS2sGetPriceSuccess;
    protected boolean supportCache;
    protected AdLoader nextLoader;
    protected final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

    public boolean loadSucceed;
    /** 同一请求里穿山甲代码位共用的主代码位与序号 */
    public String targetCSJPrimeId;
    public int randomCsjSeqId;

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    /** 代码位类型（AdTypeConstants） */
    public int getPositionType() {
        return positionType;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** 参与比价的 ecpm：竞价源取回价后以回价为准 */
    public double getEcpmByProperty() {
        return ecpm;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public int getWeightL() {
        return weightL;
    }

    public boolean isBiddingMode() {
        return biddingMode;
    }

    public boolean isMultilevelMode() {
        return multilevelMode;
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return biddingStatusS2sGetPriceSuccess;
    }

    public boolean isSupportCache() {
        return supportCache;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    /** 竞价胜出，通知广告平台（loser 为出价第二的平台） */
    public void biddingECPMWin(AdLoader loser) {
    }

    /** 竞价失败，通知广告平台（winner 为胜出平台） */
    public void biddingECPMLoss(AdLoader winner) {
    }
}
