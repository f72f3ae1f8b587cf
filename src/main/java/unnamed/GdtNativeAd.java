/*
 * Loads one native ad through the SDK's unified native loader, with or without a bid token, and
 * wraps the first returned item so the base loader can price, cache and render it. The loaded SDK
 * item is kept in gdtAdData, which the later bidding win and loss notices, resume, destroy, style
 * filling and advertiser lookup all read; each does nothing, or fails for the advertiser lookup,
 * until a load has succeeded. An empty result or an SDK error hands control to loadNext so the
 * next source can try.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAd extends RewardVideoBidLoader {

    /**
     * Null until onADLoaded receives a non-empty list; replaced on each successful load.
     */
    private NativeUnifiedADData gdtAdData;

    public GdtNativeAd(Context application, AdSource sceneAdId, PositionConfigBean.PositionConfigItem positionId, IAdListener listener, AdWorkerParams params, String AD_LOG_TAG) {
        super(application, sceneAdId, positionId, listener, params, AD_LOG_TAG);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener gdtListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list is treated as a failed load and moves on to the next
                // source, without the loss notice or failure statistics that onNoAD sends.
                if(list == null || list.isEmpty()){
                    //广告返回空
                    loadNext();
                } else {
                    gdtAdData = list.get(0);

                    // Price and request id are recorded before loadSucceed is set and onAdLoaded
                    // fires, so anything reacting to the load already sees them.
                    updateEcpmPrice(gdtAdData.getECPM(), gdtAdData.getECPMLevel());

                    applyPlacementRequestId(gdtAdData.getExtraInfo());

                    nativeAdData = new GdtNativeAdWrapper(gdtAdData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    loadSucceed = true;
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // Sends a loss notice with an empty price, 0 and 3 before the error is logged and
                // the next source is tried.
                sendLossNotice("", 0, 3);
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();

                // The failure statistic joins the error code and message, and is recorded only
                // after loadNext has been called.
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

        };

        NativeUnifiedAD nativeUnifiedAD;
        // An empty or null token makes a plain request; otherwise the token is passed to the SDK
        // constructor.
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, gdtListener);
        }else{
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, gdtListener, bidToken);
        }

        // Requests exactly one ad, which is why onADLoaded uses only the first entry.
        nativeUnifiedAD.loadData(1);
    }

    @Override
    protected void sendBiddingLossResult(String winEcpm, int winAdnId) {
        // Skipped when no ad was loaded; otherwise the winning price and network id are forwarded
        // to the SDK.
        if(gdtAdData != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdnId) ;
            gdtAdData.sendLossNotification(winAdnId, 1, winEcpm);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null){
            // Installs a dispatcher around adListener on the wrapper before rendering; its
            // onAdShowed override only delegates to the dispatcher.
            nativeAdData.setAdListener(new AdListenerDispatcher(adListener, null){

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }

        //绑定ADView
        renderNativeView();

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        return readAdvertiserJson();
    }

    /**
     * Walks two levels of fields reflectively from the SDK item, reads the last field from the
     * second object's superclass, and casts it to JSONObject. A missing field, a null step or an
     * unloaded ad throws, and the exception passes to the caller.
     */
    protected JSONObject readAdvertiserJson() throws Throwable{
        Object o1 = ReflectUtil.getFieldValue(gdtAdData, gdtAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o2 = ReflectUtil.getFieldValue(o1, o1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject gdtJson = (JSONObject) ReflectUtil.getFieldValue(o2, o2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return gdtJson;
    }

    /**
     * Copies app version, author, privacy agreement and permissions link into the style; nothing
     * happens when no ad or no app info is present.
     */
    public void fillAdStyle(NativeAdStyle29 style) {
        if(gdtAdData != null) {
            if(gdtAdData.getAppMiitInfo() != null) {
                style.setAdAppVersionName(gdtAdData.getAppMiitInfo().getVersionName());
                style.setAdAppAuthorName(gdtAdData.getAppMiitInfo().getAuthorName());
                style.setAdAppPrivacyAgreement(gdtAdData.getAppMiitInfo().getPrivacyAgreement());
                style.setAdAppPermissions(gdtAdData.getAppMiitInfo().getPermissionsUrl());
            }
        }
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    protected void sendBiddingWinResult() {
        // Win notice is sent only when an ad is loaded, using the price from getWinNoticePrice.
        if (this.gdtAdData != null) {
            gdtAdData.sendWinNotification(getWinNoticePrice());
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK item is released if one was loaded.
        super.destroy();
        if(gdtAdData != null) {
            gdtAdData.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(gdtAdData != null) {
            gdtAdData.resume();
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        // Only style 29 receives app details; every render still goes through the base wrapper.
        if(iNativeAdRender instanceof NativeAdStyle29) {
            fillAdStyle((NativeAdStyle29) iNativeAdRender);
        }
        return super.wrapperRender(iNativeAdRender);
    }

}
