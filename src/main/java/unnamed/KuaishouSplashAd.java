/*
 * Adapts a Kuaishou splash-screen ad to the shared loader flow. loadAd requests an ad through the
 * KsAdSDK load manager, and a successful load stores it in splashAd and notifies adListener. A
 * failure or a null ad instead calls loadNext and loadFailStat. doShow then places the ad's view
 * into the banner container from the worker params and maps the SDK's click, show, skip and end
 * events onto adListener. So a load must complete before doShow or getAdvertisersInformation can
 * act.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KuaishouSplashAd extends KsBiddingLoader {

    /**
     * Stays null until onSplashScreenAdLoad delivers a non-null ad. doShow checks for null, but
     * getAdvertisersInformation does not, so calling it earlier throws a NullPointerException to
     * its caller.
     */
    private KsSplashScreenAd splashAd;
    public KuaishouSplashAd(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem adPositionBean, IAdListener adListener, AdWorkerParams adWorkerParams,String reqId) {
        super(ctx,config,adPositionBean,adListener,adWorkerParams,reqId);
    }

    /**
     * The SDK builds the view bound to the given activity and this listener. The view is added to
     * the container only when it is non-null; otherwise nothing is placed.
     */
    private void showSplashView(Activity activity, ViewGroup bannerContainer) {
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                // A show error is only logged, so adListener gets no show, close or failure
                // callback for it.
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);

            }

            @Override
            public void onAdShowStart() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdShowEnd() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // A normal end and a skip (see onSkippedAd) both reach adListener as the same
                    // onAdClosed event.
                    adListener.onAdClosed();
                }
            }

            // The download tips dialog callbacks are empty, so these events reach no listener.
            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onSkippedAd() {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

        });
        if (view != null) {
            bannerContainer.addView(view);
        }
    }


    private void loadSplashAd() {
        // The request is built from the scene returned by the parent's buildScene().
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                // The loader moves on to the next source through loadNext, then records the
                // failure with the code joined to the message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[] {},new byte[] {}) + s);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + ksSplashScreenAd);
                // A successful callback with a null ad is handled like an error: the loader moves
                // on and records a failure.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                } else {
                    splashAd = ksSplashScreenAd;
                    // The request id is updated from the ad's media extra info before
                    // adListener.onAdLoaded fires, so listeners already see the updated value.
                    updatePlacementRequestId(splashAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // The splash request runs inside the parent's runWithLoadManager rather than directly.
        runWithLoadManager(() -> loadSplashAd());
    }

    @Override
    protected void doShow(Activity activity) {
        // If no ad is loaded, or params or its container is missing, showing does nothing and no
        // callback fires.
        if (splashAd != null) {
            if (params != null && params.getBannerContainer() != null) {
                showSplashView(activity, params.getBannerContainer());
            }
        }
    }

    // Reads the SDK's internal ad template by reflection and returns its first ad info.
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // getDeclaredField looks only at the ad's own runtime class and throws
        // NoSuchFieldException if the field is absent. setAccessible lets the non-public field be
        // read.
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate)field.get(splashAd);
        AdInfo adInfo = null;
        if (adTemplate != null) {
            // An empty ad info list leaves adInfo null, so null is returned.
            if (adTemplate.adInfoList.size() > 0) {
                adInfo = adTemplate.adInfoList.get(0);
            }
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, so this source reports that it supports ECPM calculation.
        return true;
    }
}
