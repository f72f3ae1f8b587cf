/*
 * Loads one template-rendered feed ad through the Baidu native SDK for the position set up by the
 * base loader, then places it in the caller's banner container. loadAfterInit sends the request.
 * onNativeLoad keeps the first response, records its price when bidding, attaches an interaction
 * listener and starts rendering. Only a successful render reports the ad as loaded to adListener.
 * Failures at the request, empty-result or render stage each record a fail stat and call loadNext.
 * The expressResponse field is written from SDK callbacks and later read by doShow,
 * biddingECPMLoss and getAdvertiserObject, so those depend on a load having finished first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduExpressFeedLoader extends BaseAdLoader {

    /**
     * Created once in the constructor and bound to positionId. Every call to loadAfterInit reuses
     * this same manager.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Null until the first non-empty load result arrives. After that it holds the first ad of the
     * latest result, even if that ad later fails to render. Most readers check it for null before
     * use.
     */
    private ExpressResponse expressResponse;
    // Style type that is shown at three quarters of the screen width
    private static final int feedStyleType = 41;

    public BaiduExpressFeedLoader(Context c, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(c, adSource, positionConfigItem, adListener, adWorkerParams, logTag);
        // positionId is inherited and must already be set by the super constructor. That is why
        // the manager is built only after super returns.
        nativeManager = new BaiduNativeManager(c, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader biddingWinner) {
        long time = System.currentTimeMillis();
        super.biddingECPMLoss(biddingWinner);
        if (expressResponse != null) {
            String status = getEcpmStatus();
            HashMap stringObjectMap = buildReportParams(biddingWinner);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + stringObjectMap.toString());
            expressResponse.biddingFail(status, stringObjectMap);
        }
        long endTime = System.currentTimeMillis() - time;
        if (endTime > 1698044803467L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        // A missing response and one the SDK no longer reports as available are treated alike.
        // Both give show failure code -100, and no view is added.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            View adView = expressResponse.getExpressAdView();
            // Both a container from the worker params and a non-null express view are needed.
            // Otherwise show fails with the same code -100 as above.
            if (params.getBannerContainer() != null && adView != null) {
                ViewGroup.LayoutParams lp;
                // Ads of style 41 get a fixed width of three quarters of the screen. For example,
                // a 1080 px screen gives 1080 * 3 / 4 = 810 px, since the multiply runs before the
                // integer divide. All other styles fill the parent's width. Height always wraps
                // the content.
                if (expressResponse.getStyleType() == feedStyleType) {
                    lp = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                }
                // The activity given to doShow is bound to the response before the view is
                // attached. The ad's interactions then run against the activity that is showing
                // it.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(adView, lp);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime = System.currentTimeMillis() - time;
        if (endTime > 1698044803467L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FEED;
        long endTime = System.currentTimeMillis() - time;
        if (endTime > 1698044803467L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis() - time;
        if (endTime > 1698044803467L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        long time = System.currentTimeMillis();
        Object result = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis() - time;
        if (endTime > 1698044803467L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAfterInit() {
        long time = System.currentTimeMillis();
        // The request settings come entirely from the base class builder. This loader adds nothing
        // to them.
        RequestParameters requestParameters = buildRequestParameters().build();
        //App id
        nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());

        // Returns at once. Every result arrives later through the callbacks below, which may run
        // after this method has finished.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

            // No fill from the SDK is handled the same way as a native failure. The code and
            // message are joined for the stat, and loadNext moves on to the next candidate.
            @Override
            public void onNoAd(int error, String msg) {
                long time = System.currentTimeMillis();
                String errorMsg = error + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long endTime = System.currentTimeMillis() - time;
                if (endTime > 1698044803466L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 原生广告加载失败
             */
            @Override
            public void onNativeFail(int error, String msg) {
                long time = System.currentTimeMillis();
                String errorMsg = error + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long endTime = System.currentTimeMillis() - time;
                if (endTime > 1698044803466L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            /**
             * 原生广告加载成功
             */
            @Override
            public void onNativeLoad(List<ExpressResponse> ads) {

                long time = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A success callback with a null or empty list still counts as a failed load, so
                // the chain moves on as it does for onNoAd.
                if (ads == null || ads.size() == 0) {

                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long endTime = System.currentTimeMillis() - time;
                    if (endTime > 1698044803466L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                } else {
                    // Only the first ad is kept, and any further ads in the list are dropped.
                    expressResponse = ads.get(0);
                    // Only in bidding mode is the SDK's ECPM level string parsed into a number.
                    // That number is stored as this source's current price for comparison with
                    // other sources.
                    if (isBidding()) {
                        double ecpm = parseEcpm(expressResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }

                    // The listener is attached before render is called, so the render callbacks
                    // can reach it.
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            long time = System.currentTimeMillis();
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long endTime = System.currentTimeMillis() - time;
                            if (endTime > 1698044803466L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Exposure is reported to adListener as shown. Only then is the SDK told
                        // of a bidding win, at the ad's own ECPM level. The win is reported when
                        // the ad is seen, not when bidding ends.
                        @Override
                        public void onAdExposed() {
                            long time = System.currentTimeMillis();
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }

                            if (expressResponse != null) {
                                AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }

                            long endTime = System.currentTimeMillis() - time;
                            if (endTime > 1698044803466L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // onAdLoaded goes to adListener only here, after a successful render, not
                        // at onNativeLoad. Callers hear of a load only for ads that rendered.
                        @Override
                        public void onAdRenderSuccess(View view, float v, float v1) {
                            long time = System.currentTimeMillis();
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + v + StringDecoder.decode(new byte[]{}, new byte[]{}) + v1);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            long endTime = System.currentTimeMillis() - time;
                            if (endTime > 1698044803466L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // A render failure counts as a load failure and the chain continues.
                        // expressResponse still holds the failed ad, so a later doShow depends on
                        // isAdAvailable to reject it.
                        @Override
                        public void onAdRenderFail(View view, String s, int i) {
                            long time = System.currentTimeMillis();
                            String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                            loadFailStat(errorMsg);
                            loadNext();
                            long endTime = System.currentTimeMillis() - time;
                            if (endTime > 1698044803466L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Only logged. adListener hears nothing about this kind of click, unlike
                        // onAdClick.
                        @Override
                        public void onAdUnionClick() {
                            long time = System.currentTimeMillis();
                            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis() - time;
                            if (endTime > 1698044803466L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    //渲染广告
                    expressResponse.render();
                    long endTime = System.currentTimeMillis() - time;
                    if (endTime > 1698044803466L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            }

            // Landing-page close and the two video download callbacks below are only logged. None
            // of them changes state or notifies adListener.
            @Override
            public void onLpClosed() {
                long time = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - time;
                if (endTime > 1698044803466L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long time = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - time;
                if (endTime > 1698044803466L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long time = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - time;
                if (endTime > 1698044803466L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis() - time;
        if (endTime > 1698044803467L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
