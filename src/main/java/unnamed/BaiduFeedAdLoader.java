/*
 * Loads one Baidu feed ad for a configured position, wraps it in a BaiduNativeAd, and reports
 * bidding outcomes back to the Baidu response. The constructor builds a BaiduNativeManager from
 * the inherited positionId. loadAfterInit requests ads and fills nativeResponse and nativeAdData,
 * which doShow and biddingECPMLoss later depend on. A failure, a no-ad result or an empty result
 * records a failure stat and moves on through loadNext. In bidding mode the response's ECPM level
 * becomes the current price on load and is confirmed with biddingSuccess when the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader extends BaseAdLoader {

    /**
     * Created once in the constructor and reused for each load request.
     */
    private final BaiduNativeManager baiduNativeManager;

    /**
     * Stays null until onNativeLoad receives a non-empty list, and holds only the first response;
     * the bidding reports check it before use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId){
        super(context,adSource,mPositionConfigItem,adListener,adWorkerParams,sceneAdId);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        // If no ad has loaded, there is no response to notify, so only the superclass handles the
        // loss.
        if(nativeResponse != null){
            String ecpmInfo = getEcpmStatus();
            HashMap<String, Object> extrasMap = buildReportParams(winner);
            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmInfo
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extrasMap.toString());
            // Tells Baidu this ad lost, passing the ECPM status and the report params built from
            // the winning loader.
            nativeResponse.biddingFail(ecpmInfo, extrasMap);
        }
    }

    /**
     * 展示时回传给bidding平台，bidding成功
     */
    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null){
            // Replaces the listener set at load time with a dispatcher that still forwards events
            // to adListener but also reports bidding success on display.
            nativeAdData.setAdListener(new AdListenerDispatcher(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Success is reported only for bidding loads, using the same ECPM level that
                    // was parsed into the price in onNativeLoad.
                    if(isBidding() && nativeResponse != null){
                        AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // The style is set and rendering runs even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a named field from the response by reflection; any lookup failure propagates
        // through the throws clause.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }


    @Override
    protected void loadAfterInit() {

        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid from the shared config must be set on the manager before loadFeedAd is
        // called.
        baiduNativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                //打开lp后，用户返回的回调
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Landing-page close is reported as an ad close, and only when a listener exists.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                // Hands control to the next source in the chain after recording the failure.
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list is treated like a load error: failure stat, then loadNext,
                // with no response stored.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is kept; any others in the list are ignored.
                nativeResponse = list.get(0);
                if(isBidding()){
                    double price  = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Wraps the response with the original listener; doShow swaps in the bidding-aware
                // dispatcher later.
                nativeAdData = new BaiduNativeAd(context,nativeResponse,adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                // A no-ad result follows the same path as onNativeFail.
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
            }

            // Video download results are only logged and do not change load state.
            @Override
            public void onVideoDownloadFailed() {
                //视频下载失败回调
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                //视频下载成功回调
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

}
