/*
 * Loads Baidu native feed ads for one ad slot and wraps the first returned response so the base
 * loader can show it. loadAfterInit builds the request and starts an asynchronous feed load. Its
 * callback either stores the response in nativeResponse and nativeAdData and notifies adListener,
 * or records a failure and calls loadNext. In bidding mode the price is taken from the response's
 * ECPM level on load, a win is reported from onAdShowed and a loss from biddingECPMLoss. doShow,
 * biddingECPMLoss and getAdvertiserObject all read the nativeResponse stored by the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/**
 * 百度信息流广告加载器
 */
public class AdLoaderType4 extends BaseAdLoader {

    /**
     * Created once per loader in the constructor and reused by every loadAfterInit call on this
     * instance.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response from the latest successful load and stays null until then; the
     * bidding win and loss reports and the reflective lookup read it.
     */
    private NativeResponse nativeResponse;

    public AdLoaderType4(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseAppId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkParseAppId);

        // positionId is inherited and usable only after the super constructor has run, so the
        // manager has to be built after that call.
        nativeManager = new BaiduNativeManager(ctx, positionId);

    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        RequestParameters.Builder requestBuilder = buildRequestParameters();
        // params may be null, and so may the container; either case falls through to a width of 0.
        ViewGroup container = (params == null? null: params.getBannerContainer());
        int adViewWidth = (container != null ? container.getWidth() : 0);
        // A container that has not been laid out yet reports width 0 and is skipped, so the
        // request keeps the builder's own width; a container measured at 1080 px sends
        // setWidth(1080).
        if (adViewWidth > 0) {
            // 设置广告容器的宽度
            requestBuilder.setWidth(adViewWidth);
        }

        // The app SID is read from the global config on every load, so a changed SID takes effect
        // on the next request rather than at construction.
        nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());


        // The listener below runs later, when the SDK answers, so loadAfterInit returns before any
        // of these callbacks fire.
        nativeManager.loadFeedAd(requestBuilder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load: the failure is recorded, the next
                // source is tried, and the early return keeps list.get(0) from running on an empty
                // list.
                if (list == null || list.size() == 0) {
                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(errMsg);
                    loadNext();
                    long execTime = System.currentTimeMillis() - startTime;
                    if (execTime > 1698044803470L) {
                        System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept and any others are ignored; it replaces the
                // response from any earlier load.
                nativeResponse = list.get(0);

                if (isBidding()) {
                    // The price is derived by parseEcpm from the response's ECPM level string and
                    // stored before onAdLoaded fires, so it is already set when listeners are
                    // notified.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // 样式 37 为视频素材，需预加载
                if(nativeResponse.getStyleType() == 37) {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A video-style response is wrapped together with the context and its material
                    // preload is started; the cast assumes the SDK returned an XAdNativeResponse.
                    // onAdLoaded below fires without waiting for the download to finish.
                    nativeAdData = new  NativeAdWrapper2(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }

                // adListener may be null, so the load still completes silently without one.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1698044803470L) {
                    System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1698044803470L) {
                    System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1698044803470L) {
                    System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A load error is handled the same way as no fill: the message joins the error code
            // and text, the failure is recorded, and control moves on to the next ad source.
            @Override
            public void onNativeFail(int i, String str) {
                long startTime = System.currentTimeMillis();
                String errMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1698044803470L) {
                    System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long startTime = System.currentTimeMillis();
                String errMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1698044803470L) {
                    System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() { // 落地页关闭
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long execTime = System.currentTimeMillis() - startTime;
                if (execTime > 1698044803470L) {
                    System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long execTime = System.currentTimeMillis() - start;
        if (execTime > 1698044803471L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long start = System.currentTimeMillis();
        if (nativeAdData != null) {
            // Replaces the wrapper's listener with a dispatcher around adListener, so the show
            // event reaches adListener first through super before the win report below.
            nativeAdData.setAdListener(new AdListenerDispatcher(adListener, null) {
                @Override
                public void onAdShowed() {
                    long start = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported only when bidding and only after a response was loaded,
                    // using the same ECPM level that set the price at load time.
                    if (isBidding() && nativeResponse != null) {
                        //竞价广告：上报竞胜价格
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long execTime = System.currentTimeMillis() - start;
                    if (execTime > 1698044803471L) {
                        System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }


            });
        }
        // Called even when nativeAdData is null, that is, when no load has succeeded.
        renderNativeView();

        long execTime = System.currentTimeMillis() - start;
        if (execTime > 1698044803471L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // 返回当前加载器支持的广告类型
        AdSourceType r = AdSourceType.FEED;
        long execTime = System.currentTimeMillis() - start;
        if (execTime > 1698044803471L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }


    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The base class bookkeeping runs first; the SDK loss report after it is skipped when no
        // response was ever loaded.
        super.biddingECPMLoss(loader);
        if (nativeResponse != null) {
            // The reason comes from the current ECPM status and the extra map is built from the
            // loader that won, and both go to the SDK in biddingFail.
            String reason = getEcpmStatus();
            HashMap<String, Object> extend = buildReportParams(loader);

            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + extend.toString());
            nativeResponse.biddingFail(reason, extend);
        }
        long execTime = System.currentTimeMillis() - start;
        if (execTime > 1698044803471L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        // Delegates to the base class without changing its answer.
        boolean r = super.isSupportCalculateECPM();
        long execTime = System.currentTimeMillis() - start;
        if (execTime > 1698044803471L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads a field of the stored response by reflection; a missing field or failed read is
        // thrown to the caller, as the throws Throwable clause allows.
        Object r = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long execTime = System.currentTimeMillis() - start;
        if (execTime > 1698044803471L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }
}
