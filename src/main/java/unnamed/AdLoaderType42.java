/*
 * Loads one Sigmob native (feed) ad and ties its lifecycle to the SigmobBiddingAdLoader base.
 * loadAd builds a request for positionId, registers a load listener and starts the load, passing
 * bidToken when bidding mode is active. On success the listener wraps the first returned ad in a
 * SigmobNativeAd stored in nativeAdData; on error or an empty result it calls loadNext and records
 * a failure stat. doShow depends on that nativeAdData, while onResume, onStop and destroy drive
 * the ad's video and release the SDK objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class AdLoaderType42 extends SigmobBiddingAdLoader {
    /**
     * Kept so destroy can release the SDK object that issued the request; it stays null until
     * loadAd runs.
     */
    private WindNativeUnifiedAd windUnifiedAd;
    /**
     * The first ad from the last successful load; null before that, and the resume, pause and
     * destroy steps skip it while it is null.
     */
    private WindNativeAdData windAdData;

    public AdLoaderType42(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdWorkerListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdWorkerListener, adWorkerParams, str);
    }

    @Override
    protected void loadAd() {
        long nanoTime = System.currentTimeMillis();
        // The request carries the position id and the user id from makeRewardCallbackUserid; the
        // third argument is passed as null.
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        windUnifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);
        windUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            // On a failed load the chain first moves on via loadNext, then records a failure stat
            // made of the SDK error code and message joined by a single space.
            @Override
            public void onAdError(WindAdError windAdError, String placementId) {
                long nanoTime1 = System.currentTimeMillis();
                loadNext();
                loadFailStat(windAdError.getErrorCode() + " " + windAdError.getMessage());
                long nanoTime2 = System.currentTimeMillis() - nanoTime1;
                if (nanoTime2 > 1698044803367L) {
                    System.out.println(nanoTime2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Only the first element of a non-empty list is used and any further ads are ignored;
            // a null or empty list is handled like an error, with loadNext followed by a failure
            // stat.
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String placementId) {
                long nanoTime = System.currentTimeMillis();
                if (list != null && list.size() > 0) {
                    windAdData = list.get(0);
                    // nativeAdData is the base-class field that doShow later casts back to
                    // SigmobNativeAd.
                    nativeAdData = new SigmobNativeAd(windAdData, adListener);
                    // The listener is optional; without it the ad is still stored but no one is
                    // told it loaded.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                long nanoTime2 = System.currentTimeMillis() - nanoTime;
                if (nanoTime2 > 1698044803367L) {
                    System.out.println(nanoTime2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // The bid token is used only in bidding mode and only when non-empty, so bidding mode with
        // an empty token falls back to the plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            windUnifiedAd.loadAd(bidToken); //第三方竞价
        } else {
            windUnifiedAd.loadAd();
        }
        long nanoTime3 = System.currentTimeMillis() - nanoTime;
        if (nanoTime3 > 1698044803368L) {
            System.out.println(nanoTime3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Base cleanup runs first, then the ad data and the unified ad are destroyed; the null checks
     * let destroy run before or without a successful load.
     */
    @Override
    public void destroy() {
        long nanoTime = System.currentTimeMillis();
        super.destroy();
        if (windAdData != null) {
            windAdData.destroy();
        }
        if (windUnifiedAd != null) {
            windUnifiedAd.destroy();
        }
        long nanoTime2 = System.currentTimeMillis() - nanoTime;
        if (nanoTime2 > 1698044803368L) {
            System.out.println(nanoTime2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Casts nativeAdData to SigmobNativeAd, so it must only be called after onAdLoad has stored an
     * ad; a null nativeAdData would throw NullPointerException here.
     */
    @Override
    protected void doShow(Activity activity) {
        long nanoTime = System.currentTimeMillis();
        ((SigmobNativeAd) nativeAdData).buildMediaLayout(activity);
        // The media layout is built for the given activity before the base renders the native
        // view.
        renderNativeView();
        long nanoTime2 = System.currentTimeMillis() - nanoTime;
        if (nanoTime2 > 1698044803368L) {
            System.out.println(nanoTime2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reports this loader to the base as a feed ad source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long nanoTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long nanoTime2 = System.currentTimeMillis() - nanoTime;
        if (nanoTime2 > 1698044803368L) {
            System.out.println(nanoTime2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * After the base resume, restarts the ad's video; does nothing when no ad has loaded.
     */
    @Override
    protected void onResume() {
        long nanoTime = System.currentTimeMillis();
        super.onResume();
        if (windAdData != null) {
            windAdData.resumeVideo();
        }
        long nanoTime2 = System.currentTimeMillis() - nanoTime;
        if (nanoTime2 > 1698044803368L) {
            System.out.println(nanoTime2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * After the base stop, pauses the ad's video; does nothing when no ad has loaded.
     */
    @Override
    protected void onStop() {
        long nanoTime = System.currentTimeMillis();
        super.onStop();
        if (windAdData != null) {
            windAdData.pauseVideo();
        }
        long nanoTime2 = System.currentTimeMillis() - nanoTime;
        if (nanoTime2 > 1698044803368L) {
            System.out.println(nanoTime2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the given render unchanged, so no extra wrapping is applied for this source.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long nanoTime = System.currentTimeMillis();
        long nanoTime2 = System.currentTimeMillis() - nanoTime;
        if (nanoTime2 > 1698044803368L) {
            System.out.println(nanoTime2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return render;
    }
}
