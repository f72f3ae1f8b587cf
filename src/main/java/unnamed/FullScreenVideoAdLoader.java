package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

/**
 * Adapts the SDK's full-screen video ad to BaseAdLoader: loadAfterInit creates and loads the SDK
 * object, the anonymous listener turns SDK callbacks into adListener events and fallback loads,
 * doShow plays the ad, and the bidding hooks report a win or a loss back to the SDK.
 */
public class FullScreenVideoAdLoader extends BaseAdLoader {

    /**
     * Set only in loadAfterInit and null before then, which is why biddingECPMLoss and onAdShow
     * check it, while doShow and getAdvertiserObject use it directly and so need a load to have
     * started first.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Passes every argument to BaseAdLoader unchanged; no SDK object exists until loadAfterInit
     * runs.
     */
    public FullScreenVideoAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSourceId) {
        super(context, source, positionItem, adListener, adWorkerParams, sdkSourceId);
    }

    /**
     * Runs when this source loses a bid: base handling goes first, then, if an SDK ad was created,
     * the SDK gets the base class's ECPM status string as the reason plus a parameter map built
     * from the winning loader passed as loser.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long tmStart = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (fullScreenVideoAd != null) {
            String reason = getEcpmStatus();
            // buildReportParams comes from the base class and is handed to the SDK as is, so its
            // keys must match what biddingFail expects.
            HashMap<String,Object> map = buildReportParams(loser);
            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) +getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})
                    +positionId + StringDecoder.decode(new byte[]{},new byte[]{})
                    +reason + StringDecoder.decode(new byte[]{},new byte[]{})
                    +map.toString());
            // Tells the SDK this impression lost; it is skipped when no load ever created the ad,
            // since there is nothing to report.
            fullScreenVideoAd.biddingFail(reason,map);
        }
        long tmCost = System.currentTimeMillis() - tmStart;
        if (tmCost > 1698044803462L) {
            System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long tmStart = System.currentTimeMillis();
        // Plays the video already fetched by load(); it throws a NullPointerException if called
        // before loadAfterInit has created the SDK object.
        fullScreenVideoAd.show();
        long tmCost = System.currentTimeMillis() - tmStart;
        if (tmCost > 1698044803462L) {
            System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long tmStart = System.currentTimeMillis();
        // Always FULL_VIDEO, whatever the load or bidding state.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long tmCost = System.currentTimeMillis() - tmStart;
        if (tmCost > 1698044803462L) {
            System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long tmStart = System.currentTimeMillis();
        // Adds no logic of its own and returns the base class's answer unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long tmCost = System.currentTimeMillis() - tmStart;
        if (tmCost > 1698044803462L) {
            System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        long tmStart = System.currentTimeMillis();
        // Reads advertiser data in two reflective hops: one private field of the SDK ad object,
        // then one field of the object found there.
        ReflectUtils r1 = ReflectUtils.reflect(fullScreenVideoAd);
        ReflectUtils r2 = ReflectUtils.reflect((Object) r1.field(StringDecoder.decode(new byte[]{},new byte[]{})).get());
        // A missing field, a null ad or a renamed SDK member surfaces as a Throwable, which the
        // signature passes on to the caller.
        Object advertiser = r2.field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long tmCost = System.currentTimeMillis() - tmStart;
        if (tmCost > 1698044803462L) {
            System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return advertiser;
    }

    @Override
    protected void loadAfterInit() {
        long tmStart = System.currentTimeMillis();
        // The listener is bound before load() so that no SDK callback can be missed; each callback
        // logs and then forwards or handles the event.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void playCompletion() {
                long tmStart = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // adListener may be null, so every forwarding callback guards it and does nothing
                // more when it is absent.
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long tmCost = System.currentTimeMillis() - tmStart;
                if (tmCost > 1698044803462L) {
                    System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long tmStart = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+
                            StringDecoder.decode(new byte[]{},new byte[]{})+
                            fullScreenVideoAd.getECPMLevel());
                    // Reports the win at the ad's own ECPM level, the same string that
                    // onVideoDownloadSuccess parsed when it set the price.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());

                }
                long tmCost = System.currentTimeMillis() - tmStart;
                if (tmCost > 1698044803462L) {
                    System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long tmStart = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long tmCost = System.currentTimeMillis() - tmStart;
                if (tmCost > 1698044803462L) {
                    System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long tmStart = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // In bidding mode the ECPM level string is parsed into a double and stored as this
                // source's price before adListener.onAdLoaded runs, so the price is already set
                // when listeners react to the load.
                if (isBidding()) {
                    double ecpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long tmCost = System.currentTimeMillis() - tmStart;
                if (tmCost > 1698044803462L) {
                    System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long tmStart = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                loadNext();
                long tmCost = System.currentTimeMillis() - tmStart;
                if (tmCost > 1698044803462L) {
                    System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long tmStart = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long tmCost = System.currentTimeMillis() - tmStart;
                if (tmCost > 1698044803462L) {
                    System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long tmStart = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long tmCost = System.currentTimeMillis() - tmStart;
                if (tmCost > 1698044803462L) {
                    System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long tmStart = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long tmCost = System.currentTimeMillis() - tmStart;
                if (tmCost > 1698044803462L) {
                    System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long tmStart = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+s);
                loadFailStat(s);
                // After loadNext this loader takes no further part in the request, though its SDK
                // object stays in the field.
                loadNext();
                long tmCost = System.currentTimeMillis() - tmStart;
                if (tmCost > 1698044803462L) {
                    System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }, false);
        // Request parameters and the app SID must be set before load(), which reads them when it
        // sends the request.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        // Starts the load; what happens next arrives only through the listener above:
        // onVideoDownloadSuccess on success, or onAdFailed or onVideoDownloadFailed on failure.
        fullScreenVideoAd.load();
        long tmCost = System.currentTimeMillis() - tmStart;
        if (tmCost > 1698044803462L) {
            System.out.println(tmCost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
