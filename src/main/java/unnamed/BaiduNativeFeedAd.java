/*
 * Loads one Baidu self-rendered feed ad through BaiduNativeManager and passes it into the loading
 * flow inherited from BaseAdLoader. loadAfterInit sends the request. The first returned response
 * is kept in nativeAdResponse, wrapped as nativeAdData, and reported as loaded. An empty result or
 * an error records a failure and hands control to loadNext. doShow later attaches a dispatcher to
 * nativeAdData before rendering, so a bidding win reaches Baidu when the ad is shown, while
 * biddingECPMLoss reports a loss instead. Both reports need an earlier successful load, because
 * they do nothing while nativeAdResponse is null.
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

public class BaiduNativeFeedAd extends BaseAdLoader{
    /**
     * Created once per loader for a single position, so every loadFeedAd call from this instance
     * targets the same position.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Holds the first ad from the latest successful load and stays null until then. Bidding
     * reports and the advertiser lookup all read it.
     */
    private NativeResponse nativeAdResponse;

        /**
         * baidu自渲染信息流
         *
         * @param configBean        广告位ID等配置信息
         * @param adWorkerParams    广告请求参数
         */
        public BaiduNativeFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configBean,
                                    IAdListener adListener, AdWorkerParams adWorkerParams,
                                    String adType) {
            super(context, adSource, configBean, adListener, adWorkerParams, adType);
            // Uses the positionId value that is available once the base constructor has run.
            baiduNativeManager = new BaiduNativeManager(context, positionId);
        }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        // The loss goes to Baidu only when a response was loaded, since biddingFail is called on
        // that response object.
        if (nativeAdResponse != null) {
            String reason = getEcpmStatus();
            // The report parameters come from the competing loader passed in, and the reason comes
            // from getEcpmStatus.
            HashMap reMap = buildReportParams(adLoader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + reMap.toString());
            nativeAdResponse.biddingFail(reason, reMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803465L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without loaded ad data, no show listener is attached, but renderNativeView is still
        // called.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerDispatcher(adListener, null){
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The outer listener is notified of the show before the bidding report, so a
                    // failing report cannot keep the show event from being dispatched.
                    super.onAdShowed();
                    // A win is reported only for bidding positions and only once the ad is
                    // actually shown. It sends the same ECPM level that was parsed into a price at
                    // load time.
                    if (isBidding() && nativeAdResponse != null) {
                            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeAdResponse.getECPMLevel());
                            nativeAdResponse.biddingSuccess(nativeAdResponse.getECPMLevel());
                        }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803465L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803465L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports the feed source type, whatever the loaded response contains.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803465L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Defers entirely to the base class, so Baidu feed ads add no ECPM rule of their own.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803465L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Declared to throw Throwable, so any failure of the reflective field read reaches the caller
     * instead of being handled here, including a call made before a load.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads an internal field of the Baidu response by reflection
        Object advertiser = ReflectUtils.reflect(nativeAdResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803465L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiser;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Request parameters are rebuilt from the base builder on every load, so settings are not
        // carried over between requests.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is read from the global config just before each request, so a changed value
        // applies from the next load onward.
        baiduNativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure in the same way as an error callback: a
                // failure stat is recorded and the next source is tried.
                if (ads == null || ads.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803465L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning here keeps ads.get(0) from running on an empty list.
                    return;
                }
                // Only the first ad is used, and any further entries in the list are ignored.
                nativeAdResponse = ads.get(0);
                if (isBidding()) {
                    // The price is stored before onAdLoaded fires, so the bidding code already has
                    // it when the load is reported.
                    double price = parseEcpm(nativeAdResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // Replaces any earlier wrapper, and doShow later attaches its show listener to
                // this new object.
                nativeAdData = new BaiduNativeAd(context, nativeAdResponse, adListener);
                // The listener is optional, so a load with no listener finishes without notifying
                // anyone.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803465L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The code and the message are joined into one text that serves both the error log
                // and the failure stat.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803465L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Treated exactly like onNativeFail, so having no fill and having an error both move
            // on to the next source.
            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803465L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video download result is only logged and does not change the load state.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803465L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is logged but does not count as a load failure, and loadNext
            // is not called.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803465L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803465L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803465L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
