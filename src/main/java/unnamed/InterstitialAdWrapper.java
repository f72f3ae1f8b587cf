/*
 * Loads one interstitial ad through the Ks ad SDK and shows it, passing SDK events on to the
 * shared IAdListener. loadAd hands loadInterstitialAd2 to runWithLoadManager. On success the first
 * ad is stored, an interaction listener is built and attached, and onAdLoaded fires. On an error
 * or an empty result, loadNext and loadFailStat run instead. doShow and getAdvertisersInformation
 * both read the stored ad, so each relies on an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class InterstitialAdWrapper extends KsBiddingLoader {

    /**
     * Set only inside onInterstitialAdLoad and stays null until a non-empty list arrives; doShow
     * does nothing while it is null.
     */
    private KsInterstitialAd interstitialAd;

    /**
     * Kept in a field so doShow can attach the same listener again before every show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public InterstitialAdWrapper(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String adConfigId) {
        super(ctx, adSource, configItem, listener, params,adConfigId);
    }

    /**
     * Builds the request from buildScene(); the result arrives later in one of the listener
     * callbacks below.
     */
    private void loadInterstitialAd2(){
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onRequestResult(int adNumber) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adNumber);
            }

            @Override
            public void onError(int code, String msg) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg);
                // A failed request moves on to the next source through loadNext, then records the
                // failure with the code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adList);
                // A null or empty list is handled as a failure, the same way as onError: it moves
                // on to the next source and records a failure stat.
                if (adList == null || adList.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }else{
                    // Only the first ad is kept; any further ads in the list are ignored.
                    interstitialAd = adList.get(0);
                    // Passes the ad's media extra info to updatePlacementRequestId before the
                    // listener is attached or onAdLoaded is reported.
                    updatePlacementRequestId(interstitialAd.getMediaExtraInfo());
                    interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        // Only logs; adListener.onAdClosed is called from onPageDismiss instead.
                        @Override
                        public void onAdClosed() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }

                        @Override
                        public void onAdShow() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onSkippedAd() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                        }

                        // Only logs; the end of the video is not passed on to adListener, and
                        // neither are play errors or play start below.
                        @Override
                        public void onVideoPlayEnd() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + code
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + extra);
                        }

                        @Override
                        public void onVideoPlayStart() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    };
                    // The listener is attached before onAdLoaded is reported, so the ad already
                    // carries it when the load is announced.
                    interstitialAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

            }
        });
    }

    @Override
    protected void loadAd() {
        // Loading is not started directly; it goes through runWithLoadManager as a callback.
        runWithLoadManager(() -> loadInterstitialAd2());
    }

    @Override
    protected void doShow(Activity activity) {
        // If either the ad or the activity is null, nothing is shown and no callback reaches
        // adListener.
        if (interstitialAd != null && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .build();
            interstitialAd.setAdInteractionListener(interactionListener);
            // 0 leaves the sound setting unchanged, 1 mutes the video
            if (mutedConfig != 0) {
                // With mutedConfig 1, sound is disabled; with 2 or any other non-zero value, sound
                // is enabled; with 0, the builder's setting is left as is.
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // reads the SDK's ad template through reflection
        Class clazz = interstitialAd.getClass();
        // The field name comes from StringDecoder. getDeclaredField finds it only when the field
        // is declared on the ad's own runtime class. If it is missing, NoSuchFieldException
        // propagates through the throws clause.
        Field fieldAdTemplate = clazz.getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        fieldAdTemplate.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) fieldAdTemplate.get(interstitialAd);
        AdInfo adInfo = null;
        // Returns null when the template is null or its adInfoList is empty; otherwise it returns
        // the first AdInfo.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always reports that ECPM can be calculated for this source.
        return true;
    }
}
