package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;


import unnamed.AppLogger;
import unnamed.BaseNativeAdRender2;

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
    protected final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    protected final String AD_LOG_TAG = "AdLoader";
    protected Context context;
    protected Application application;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    /** 代码位属性，5 为竞价 */
    protected int property;
    /** 信息流渲染样式 */
    protected int adStyle;
    /** 视频声音：0 按平台默认，1 静音，其他有声 */
    protected int mutedConfig;
    /** 原生广告数据，由 renderNativeView 渲染 */
    protected BaseNativeAdRender2<?> nativeAdData;
    private String lastError;

    public boolean loadSucceed;
    /** 同一请求里穿山甲代码位共用的主代码位与序号 */
    public String targetCSJPrimeId;
    public int randomCsjSeqId;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // Assumes the application context is an Application instance.
        this.application = (Application) context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        // Never null afterwards, so renderNativeView can always ask for the banner container.
        this.params = params != null ? params : new AdWorkerParams();
        this.sceneAdId = sceneAdId;
        // With no config item, positionId stays null and the numeric fields stay 0.
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            positionType = positionConfigItem.getAdType();
            adStyle = positionConfigItem.getAdStyle();
            ecpm = positionConfigItem.getEcpm();
            priorityS = positionConfigItem.getPriorityS();
        }
    }

    /** 加载：平台初始化后由子类向 SDK 请求 */
    public void load() {
        // The request start time is stamped here; loadFailStat stamps the finish time.
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        loadAfterInit();
    }

    protected abstract void loadAfterInit();

    /** 服务端验证奖励的用户 id */
    protected String makeRewardCallbackUserid() {
        return ComponentManager.getInstance().getUser().getUserId();
    }

    /** 服务端验证奖励的附加信息（JSON）：本次请求的代码位 */
    protected String makeRewardCallbackExtraData() {
        // Example: positionId "123" gives {"positionId":"123"}.
        return new org.json.JSONObject(java.util.Collections.singletonMap("positionId", positionId)).toString();
    }

    public void show(Activity activity) {
        doShow(activity);
    }

    protected abstract void doShow(Activity activity);

    protected AdSourceType getAdSourceType() {
        // Defaults for subclasses that do not override these below: no source type, no ECPM
        // calculation, no C2S, not video.
        return null;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected boolean isSupportC2s() {
        return false;
    }

    protected boolean isVideo() {
        return false;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** 取广告主信息写入统计 */
    protected void setAdvertisersEvent() {
    }

    public void destroy() {
    }

    /** 本代码位失败后交给链上下一个，没有下一个时回调失败 */
    protected void loadNext() {
        // Moves to the next code position. At the end of the chain the listener gets the last
        // error, or nothing happens if there is no listener.
        if (nextLoader != null) {
            nextLoader.load();
        } else if (adListener != null) {
            // null if loadFailStat was never called on this loader.
            adListener.onAdFailed(lastError);
        }
    }

    protected void loadFailStat(String msg) {
        loadFailStat(-1, msg);
    }

    protected void loadFailStat(int code, String msg) {
        // Format is code-msg. Code 40020 with "no fill" gives "40020-no fill"; the one-argument
        // form gives "-1-" followed by the message.
        lastError = code + "-" + msg;
        mStatisticsAdBean.setAdError(lastError);
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        AppLogger.error(AD_LOG_TAG, positionId + " " + lastError);
    }

    /** 竞价返回的价格作为本代码位 ecpm */
    protected void setCurADSourceEcpmPrice(double price) {
        // Overwrites the configured ecpm, so getEcpm and getEcpmByProperty return the bid price
        // from then on.
        ecpm = price;
        mStatisticsAdBean.setAdEcpm(price);
    }

    /** 把原生广告按 adStyle 渲染进请求参数给的容器 */
    protected void renderNativeView() {
        ViewGroup container = params.getBannerContainer();
        INativeAdRender render = wrapperRender(NativeAdLayFactory.getNativeAdRender(adStyle, context, container, nativeAdData));
        render.setNativeDate(nativeAdData);
        // The container is cleared first, so only this ad remains in it.
        container.removeAllViews();
        container.addView(render.getAdContainer());
    }

    /** 子类可包装渲染样式 */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /** 所在页面回到前台 / 离开前台 */
    protected void onResume() {
    }

    protected void onStop() {
    }

    /** 以插屏样式在页面上渲染原生广告 */
    protected void renderNativeInteraction(Activity activity) {
        // Added on top of the activity's content view. It is removed only through the close
        // button, and only when the render provides one.
        ViewGroup container = activity.findViewById(android.R.id.content);
        IInteractionAdRender render = wrapperRender(NativeAdLayFactory.getInteractionRender(adStyle, activity, container, nativeAdData));
        render.setNativeDate(nativeAdData);
        container.addView(render.getAdContainer());
        View closeBtn = render.getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                // The view is removed before the close event is dispatched.
                container.removeView(render.getAdContainer());
                nativeAdData.dispatchClose();
            });
        }
    }

    protected void debugToast(String msg) {
        // Shown only in debug mode.
        if (AdConfigManager.isDebugMode()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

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
        // Returns the same field as getEcpm.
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
        return mStatisticsAdBean;
    }

    /** 竞价胜出，通知广告平台（loser 为出价第二的平台） */
    protected void biddingECPMWin(AdLoader loser) {
    }

    /** 竞价失败，通知广告平台（winner 为胜出平台） */
    protected void biddingECPMLoss(AdLoader winner) {
    }
}
