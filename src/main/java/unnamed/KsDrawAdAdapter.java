/*
 * Loads one draw-style video ad through KsAdSDK's load manager and later places its view in a
 * caller-supplied container. loadAd runs requestDrawAd inside runWithLoadManager; the load
 * callback keeps the first returned ad, records its request id, wires an interaction listener that
 * forwards clicks and impressions to adListener, and then reports the load. An error or an empty
 * result instead calls loadNext and loadFailStat. doShow depends on a prior successful load, and
 * getAdvertisersInformation reads the loaded ad's internal template by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdAdapter extends KsBiddingLoader {
    /**
     * Set only by a successful load callback and null before it, so doShow does nothing and
     * getAdvertisersInformation throws until a load succeeds.
     */
    private KsDrawAd drawAd;
    /**
     * Created at load time and set on the ad again in doShow just before its view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;


    public KsDrawAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String adzConfId) {
        super(context, adSource, item, adListener, params, adzConfId);
    }


    private void requestDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs the SDK error code and message, then moves on to the next source and
                // records the failure with the same code and message.
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; a null list, an empty list or a null first entry all
                // take the failure branch below.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    // Takes the request id for this placement from the ad's media extra info.
                    updatePlacementRequestId(drawAd.getMediaExtraInfo());
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        //信息流点击
                        @Override
                        public void onAdClicked() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayError() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShow() {
                            AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so clicks and impressions
                    // from an immediate show are still forwarded.
                    drawAd.setAdInteractionListener(interactionListener);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        runWithLoadManager(()->{
            requestDrawAd();
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Android's addView throws if the view already has a parent, so a view that is already
        // attached is skipped; a missing ad or activity also skips showing.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            // Without params or a banner container the ad is silently not shown.
            if (params != null && params.getBannerContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // getDeclaredField searches only the ad's runtime class; a missing field, or a null
        // drawAd, throws, which the Throwable clause passes to the caller.
        Field advertiseInfoField = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        advertiseInfoField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) advertiseInfoField.get(drawAd);

        AdInfo adInfo = null;
        // Returns null when the template is null or holds no AdInfo; otherwise the first entry.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    /**
     * Always true, so this loader is treated as able to compute eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
