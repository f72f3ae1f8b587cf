/*
 * Loads one Baidu feed ad through BaiduNativeManager, wraps the first response for display and
 * takes part in price bidding. loadAfterInit requests an ad sized to the screen width; on success
 * it stores the response, sets the bid price when bidding, preloads video and calls onAdLoaded,
 * while every failure path records the failure and calls loadNext. doShow later renders the
 * wrapped ad and, once it is shown, reports a bidding win. A bidding loss is reported through
 * biddingECPMLoss, and it only reaches the SDK once a response has been stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduNativeAdWorker extends BaseAdLoader {

    /**
     * Created once in the constructor; every load made by this worker goes through this same
     * manager.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, then holds the first response; the
     * bidding reports and getAdvertiserObject read it.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdWorker(Context context, AdSource client, PositionConfigBean.PositionConfigItem serverStrategyItem,
                               IAdListener adListener, AdWorkerParams requestParameter, String adUnitId) {
        super(context, client, serverStrategyItem, adListener, requestParameter, adUnitId);

        baiduNativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        // With no loaded response, only the base class handling runs and the SDK gets no loss
        // report.
        if (nativeResponse != null) {
            String ecpmCopy = getEcpmStatus();
            HashMap objectObjectHashMap = buildReportParams(winner);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCopy + StringDecoder.decode(new byte[]{}, new byte[]{}) + objectObjectHashMap.toString());
            // Sends the worker's ECPM status string and the winner-based report map to the SDK.
            nativeResponse.biddingFail(ecpmCopy, objectObjectHashMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a banner container the show is treated as a failed load, so the next source is
        // tried instead of rendering.
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                // The listener is replaced at show time so the bidding win is reported only when
                // the ad is actually displayed, not when it loads.
                nativeAdData.setAdListener(new AdListenerDispatcher(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        // A win is reported only in bidding mode, using the response's own ECPM
                        // level as the winning price.
                        if (isBidding() && nativeResponse != null) {
                            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                });
            }
            // Runs even when nativeAdData is null; in that case only the listener replacement is
            // skipped.
            renderNativeView();
        } else {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.error(AD_LOG_TAG, msg);
            loadFailStat(msg);
            loadNext();
        }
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
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of the response by reflection; any Throwable from the lookup passes
        // straight to the caller.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected void loadAfterInit() {

        int screenWidth = ScreenUtils.getAppScreenWidth();
        // Height keeps a 16:9 ratio, e.g. width 1080 gives 1080 / 1.7777778 ≈ 607.5, truncated to
        // 607.
        RequestParameters parameters = buildRequestParameters()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / 1.7777778f))
                .build();
        // The app sid is read from global config and set again before every load.
        baiduNativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like an SDK failure: the failure is recorded and
                // the next source is loaded.
                if (list == null || list.size() == 0) {
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(msg);
                    loadNext();
                    return;
                }
                // Only the first response is kept; any further entries are dropped.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The price is set before onAdLoaded, so listeners can already read it.
                    setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                }
                nativeAdData = new NativeAdWrapper2(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                if (adListener != null) {
                    // Loaded is signalled at once, without waiting for the video download
                    // callbacks below.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The download and landing-page callbacks only log and do not change the load
                // result.
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int i, String s) {
                // onNativeFail and onNoAd build the same message from the code and text, then
                // record the failure and move to the next source.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
            }
        });
    }
}
