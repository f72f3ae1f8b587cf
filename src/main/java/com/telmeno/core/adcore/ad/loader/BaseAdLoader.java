package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 支持服务端竞价的加载器：竞价返回后带着竞价结果向平台请求，竞价胜负再通知平台
 */
public abstract class BaseAdLoader extends AdLoader {
    /** 竞价结果，请求时交给平台 SDK */
    protected String bidToken;
    protected Double s2sBidPrice;
    protected String winNotifyUrl;
    protected String lossNotifyUrl;
    /** 竞价失败时胜出的加载器与其价格 */
    protected AdLoader winnerLoader;
    protected double winnerPrice;
    protected boolean isTimeOut;
    /** 设备 ip，随竞价请求发出 */
    protected String ip;
    /** 请求最长等待（毫秒） */
    protected long bestWaiting;
    /**
     * This is only ever set through the setter. It stays null until then.
     */
    private AdDispatcher parentAdLoaderStratifyGroup;

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /** 向平台 SDK 请求广告 */
    protected abstract void loadAd();

    /** 不经竞价直接请求 */
    protected void loadDirectly() {
        loadAd();
    }

    /** 竞价成功：记下价格与胜负通知地址，带着竞价结果请求 */
    protected void setBiddingResult(String token, Double price, String winUrl, String lossUrl) {
        // All bid fields are set before loadAd, so the platform request can read the token, price
        // and notify addresses.
        bidToken = token;
        s2sBidPrice = price;
        winNotifyUrl = winUrl;
        lossNotifyUrl = lossUrl;
        // The bid price becomes this source's ecpm before the request, so later price comparisons
        // use the bid.
        setCurADSourceEcpmPrice(price);
        loadAd();
    }

    /** 竞价胜出后通知平台 */
    protected void reportBiddingPrice() {
    }

    /** 竞价得价后平台却没有填充 */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    /** 竞价胜出，把成交价交给平台素材 */
    protected void applyWinPrice() {
    }

    /** 竞价失败后通知平台 */
    protected void requestBidding() {
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        super.biddingECPMWin(loser);
        // The parent handles the win first; the platform is notified after.
        reportBiddingPrice();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        // The winner and its price are stored before requestBidding, so the loss notice can use
        // them.
        winnerLoader = winner;
        // A null winner leaves the winning price at 0.
        winnerPrice = winner != null ? winner.getEcpm() : 0;
        requestBidding();
    }

    protected void showFailStat(String msg) {
        mStatisticsAdBean.setAdError(msg);
    }

    public AdDispatcher getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdDispatcher group) {
        parentAdLoaderStratifyGroup = group;
    }
}
