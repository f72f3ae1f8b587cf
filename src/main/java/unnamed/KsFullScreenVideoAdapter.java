/*
 * Adapts a KsAdSDK full-screen video ad to the shared bidding loader. loadAd hands the request to
 * runWithLoadManager, which calls loadFullScreenVideoAd to ask the SDK load manager for an ad. In
 * the load callback, the first ad is cached in fullScreenAd and announced through
 * adListener.onAdLoaded. Errors or empty results instead go to loadNext and loadFailStat. doShow
 * and getAdvertisersInformation both read the cached ad, so they only do useful work after a
 * successful load callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends KsBiddingLoader {
    /**
     * Assigned only in onFullScreenVideoAdLoad and null until then; doShow checks it, but
     * getAdvertisersInformation does not.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adListener, AdWorkerParams params, String baseLogTag) {
        super(ctx, adSource, positionConfigItem, adListener, params, baseLogTag);
    }

    /**
     * The request is asynchronous, so this method returns before any callback runs. Its own timing
     * covers only the request call, not the wait for an ad.
     */
    private void loadFullScreenVideoAd() {
        long startTime = System.currentTimeMillis();
        //首先需要获取SDK的加载管理器，确保加载广告在SDK初始化之后
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // The failure is logged with the SDK code and message. The next source is then
                // tried with loadNext before the failure is recorded with the code and message
                // joined.
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + "" + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long elapsed = System.currentTimeMillis() - startTime;
                // Output is printed only when the handler's elapsed milliseconds exceed this
                // constant. Every timing block in the file follows the same pattern, with a
                // constant of 1698044803410 or 1698044803411.
                if (elapsed > 1698044803410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ksFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used, and it must be non-null. For example, a list
                // [null, ad] takes the failure branch, even though a usable ad sits at index 1.
                if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.size() > 0 && ksFullScreenVideoAd.get(0) != null) {
                    //建议开发者将缓存的ad实例存起来，在需要的时候再进行展示，能够有效降低展示等待时间，提升用户体验
                    fullScreenAd = ksFullScreenVideoAd.get(0);
                    // The placement request id is refreshed from the ad's media extra info before
                    // onAdLoaded fires.
                    updatePlacementRequestId(fullScreenAd.getMediaExtraInfo());
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty result is handled like onError, using the same loadNext and
                    // loadFailStat pair, but no SDK code is available to record.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                // This callback only times itself; the cached ad comes solely from
                // onFullScreenVideoAdLoad.
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Loading goes through the inherited runWithLoadManager rather than calling
        // loadFullScreenVideoAd directly, in line with the SDK note that loading must follow SDK
        // initialization.
        runWithLoadManager(() ->{
            loadFullScreenVideoAd();
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity ctx) {
        long startTime = System.currentTimeMillis();
        // The method returns silently, without notifying adListener, in three cases: no ad was
        // loaded, the SDK reports the ad as no longer enabled, or the activity is null.
        if (fullScreenAd == null || !fullScreenAd.isAdEnable() || ctx == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // showLandscape(false) plays the video in portrait.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // A new interaction listener is attached on each call, before showFullScreenVideoAd, so
        // that playback events reach adListener.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            /**
             * 页面关闭
             */
            @Override
            public void onPageDismiss() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When the page is dismissed, onRewardFinish fires before onAdClosed, even for
                // this full-screen (non-reward) ad. Both calls are skipped when there is no
                // listener.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 播放完毕
             */
            @Override
            public void onVideoPlayEnd() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The end of playback is reported as onVideoFinish. The page-dismiss callback,
                    // not this one, triggers the close.
                    adListener.onVideoFinish();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 播放出错
             */
            @Override
            public void onVideoPlayError(int code, int extra) {
                long startTime = System.currentTimeMillis();
                // Playback errors are only logged with their code and extra; adListener is not
                // told about them.
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoPlayStart() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The video's first play start is what adListener receives as onAdShowed; the
                    // show call itself does not signal it.
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedVideo() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // A skip is forwarded one-to-one. Closing still waits for onPageDismiss.
                    adListener.onSkippedVideo();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        fullScreenAd.showFullScreenVideoAd(ctx, config);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up by name on the ad's runtime class. A missing field throws
        // NoSuchFieldException, and a null fullScreenAd throws NullPointerException; both
        // propagate through the throws Throwable clause.
        Field f = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        // The cast fails with ClassCastException if the field holds anything other than an AdInfo.
        AdInfo info = (AdInfo) f.get(fullScreenAd);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This adapter reports eCPM calculation as supported unconditionally, whether or not an ad
        // has loaded.
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true: this adapter only ever loads full-screen video ads.
        return true;
    }

}
