/*
 * Loads one native express banner ad through the SDK's NativeExpressAD and reports load, exposure,
 * click and close events to the shared adListener, handing failures to loadNext. A successful load
 * keeps the first returned view in expressAdView. doShow later renders that view into the banner
 * container from params, and bidding win and loss notices go through the same view. The requested
 * ad width comes from the container's content width, and a non-empty bidToken selects the SDK's
 * bidding constructor. getAdvertisersInformation reads the ad's material JSON from the view's
 * private fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.ViewRemovalHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressBannerAd2 extends RewardVideoBidLoader {

    /**
     * Set only in onADLoaded and null until a load returns a view. doShow, destroyExpressView and
     * both bidding notices skip their work while it is null. getExpressJson needs it set, because
     * its first step calls getClass on it.
     */
    private NativeExpressADView expressAdView;

    public NativeExpressBannerAd2(Context context, AdSource adNetWrapper, PositionConfigBean.PositionConfigItem loadSortBean, IAdListener baseAdListener, AdWorkerParams adWorkerParams, String unitType) {
        super(context, adNetWrapper, loadSortBean, baseAdListener, adWorkerParams, unitType);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener nativeListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The loss notice is sent before loadNext moves on to the next source. The failure
                // statistic then gets the SDK error code and message joined by a separator.
                sendLossNotice("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804093L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<com.qq.e.ads.nativ.NativeExpressADView> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list still moves on to the next source. Unlike onNoAD, no loss
                // notice or failure statistic is recorded here.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044804093L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first view is kept; loadAD(1) below asks the SDK for a single ad.
                expressAdView = list.get(0);
                AdData ad = expressAdView.getBoundData();
                // When getBoundData returns null, no price is recorded, but the ad is still marked
                // loaded and the listener is still told.
                if (ad != null) {
                    int ecpm = ad.getECPM();
                    String ecpmLevel = ad.getECPMLevel();
                    updateEcpmPrice(ecpm, ecpmLevel);
                }
                applyPlacementRequestId(expressAdView.getExtraInfo());
                // The flag is set before onAdLoaded is called, so a listener that checks
                // loadSucceed already sees true.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804093L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804093L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804093L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(com.qq.e.ads.nativ.NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804093L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(com.qq.e.ads.nativ.NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804093L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(com.qq.e.ads.nativ.NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804093L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(com.qq.e.ads.nativ.NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804093L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // resolveActivity may return null, for example when no activity is available. The SDK then
        // gets the application context instead.
        ContextWrapper activity = resolveActivity();
        ContextWrapper context = activity != null ? activity : application;

        // The width is in dp and defaults to 320. It stays 320 when there is no container, or when
        // the container has no positive content width yet (for instance before layout, when
        // getWidth is 0). With 1080 px width and 24 px padding on each side, the content is 1032
        // px, which px2dp turns into 344 dp at density 3.
        int theW = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int parentContentWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (parentContentWidth > 0) {
                theW = SizeUtils.px2dp(parentContentWidth);
            }
        }
        NativeExpressAD nativeExpressAD;
        // TextUtils.isEmpty is true for both null and "", so either value uses the plain request.
        // Any other token is passed to the SDK with the request.
        if (TextUtils.isEmpty(bidToken)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(theW, ADSize.AUTO_HEIGHT), positionId, nativeListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(theW, ADSize.AUTO_HEIGHT), positionId, nativeListener, bidToken);
        }
        // Video creatives are set to play muted, and the policy value 0 is handed to the SDK
        // unchanged. The option must be set before loadAD to apply to this request.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804093L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks a chain of private fields of the SDK view to reach the ad's material JSON.
    protected JSONObject getExpressJson() throws Throwable {
        // Each step reads a named field declared on the runtime class of the previous object. The
        // last step instead looks in that object's superclass, where the JSON field is read. If
        // any link is null, the next getClass call throws NullPointerException. That exception,
        // like any failure from ReflectUtil, propagates through the throws clause.
        long startTime = System.currentTimeMillis();
        Object condtion = ReflectUtil.getFieldValue(expressAdView, expressAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jSONObject = ReflectUtil.getFieldValue(condtion, condtion.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mJSONObject = ReflectUtil.getFieldValue(jSONObject, jSONObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject materRlObject = (JSONObject) ReflectUtil.getFieldValue(mJSONObject, mJSONObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804093L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return materRlObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = getExpressJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804093L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The parent check stops the same view being attached twice, which Android's addView
        // rejects with IllegalStateException. If the view, container or params is missing, the
        // method does nothing.
        if (expressAdView != null && expressAdView.getParent() == null && params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // render is asynchronous. Its result arrives in onRenderSuccess or onRenderFail, and
            // both only log.
            expressAdView.render();
            FrameLayout.LayoutParams layoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The wrapper spans the container's width with wrapped height and is centred in it.
            // The ad view wraps its content and is centred inside the wrapper, so an ad narrower
            // than the container sits in the middle.
            FrameLayout frameLayout = new FrameLayout(activity);
            layoutLayoutParams.gravity = Gravity.CENTER;
            container.addView(frameLayout, layoutLayoutParams);
            FrameLayout.LayoutParams layoutLayoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutLayoutParams2.gravity = Gravity.CENTER;
            frameLayout.addView(expressAdView, layoutLayoutParams2);
            // Registers, through ViewRemovalHelper, a callback for this wrapper and ad view that
            // destroys the ad view via destroyExpressView.
            ViewRemovalHelper.addRemoveCallback(frameLayout, expressAdView, () -> {
                destroyExpressView();
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804093L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Destroys the SDK view but leaves the field holding the reference, so a later null check
     * still passes.
     */
    private void destroyExpressView() {
        long startTime = System.currentTimeMillis();
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804093L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendBiddingWinResult() {
        long startTime = System.currentTimeMillis();
        if (expressAdView != null) {
            expressAdView.sendWinNotification(getWinNoticePrice());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804093L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendBiddingLossResult(String winSource, int winPrice) {
        long startTime = System.currentTimeMillis();
        if (expressAdView != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            expressAdView.sendLossNotification(winPrice, 1, winSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804093L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804093L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
