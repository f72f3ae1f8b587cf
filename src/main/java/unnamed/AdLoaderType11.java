package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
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
 * 全屏视频
 */
public class AdLoaderType11 extends BaseAdLoader {

    /**
     * Assigned in loadAfterInit and read later by the listener callbacks, doShow, biddingECPMLoss
     * and getAdvertiserObject, so each of those depends on loading having started first.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Hands every argument unchanged to BaseAdLoader; nothing is requested from the SDK until
     * loadAfterInit runs.
     */
    public AdLoaderType11(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Creates the SDK ad object with a listener that turns SDK events into adListener calls or
     * into the fail-over path, configures the request, and starts it; the outcome arrives only
     * later through the listener callbacks, not as a return value.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // The anonymous listener reads the rewardVideoAd field each time it fires, so callbacks
        // see the object assigned here rather than a copy taken at creation.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            // Tells adListener first, then sends the SDK a bidding-success notice once the ad is
            // actually displayed.
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    // The winning price reported is the ad's own eCPM level, read again from the
                    // SDK at show time.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the close to adListener; the playScale value is not used.
            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The reason is recorded with loadFailStat before loadNext hands the request to the
            // next source, so the failure is counted against this source; adListener is not
            // notified here.
            @Override
            public void onAdFailed(String error) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; success is not reported to adListener until onVideoDownloadSuccess, when
            // the video has been fetched and can be played.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Marks this source as ready. In bidding mode the SDK eCPM level is parsed and stored
            // as this source's price before adListener.onAdLoaded runs, so anything reacting to
            // the loaded event already sees the price.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Unlike onAdShow, rewardVideoAd is not null-checked here; it relies on the field
                // assigned in loadAfterInit before load().
                if (isBidding()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is treated the same as a failed load: a failure is recorded
            // with a fixed reason string and the next source is tried.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK's play-completion event reaches adListener as onVideoFinish.
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The reward verification result is ignored; no listener is told about it.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long startTime = System.currentTimeMillis();

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Clicks are forwarded as onAdClicked.
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1698044803458L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }, false);
        // The app id comes from the AdConfigManager singleton; it and the other settings below
        // must be applied before load() for this request to use them.
        rewardVideoAd.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // User id and extra data come from base-class helpers used for reward callbacks.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // Request parameters are built fresh for each load from the base-class builder.
        RequestParameters requestParameters = buildRequestParameters().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        // Starts the asynchronous request; results come back through the listener above.
        rewardVideoAd.load();

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1698044803458L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plays the ad loaded by loadAfterInit; the activity argument is not used, and rewardVideoAd
     * must already be assigned or show() is called on null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        rewardVideoAd.show();

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1698044803458L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base loss handling first, then, if the SDK ad was created, sends the SDK a
     * bidding-fail notice naming the winner and carrying report parameters built from the given
     * loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            // Read after super.biddingECPMLoss, so the name reflects whatever state the base call
            // leaves behind.
            String winnerName = getEcpmStatus();
            HashMap<String, Object> lossReport = buildReportParams(adLoader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReport.toString());
            // Skipped entirely when no SDK ad exists, so a loader that never loaded sends no loss
            // notice.
            rewardVideoAd.biddingFail(winnerName, lossReport);
        }

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1698044803458L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds nothing to the base decision; the result is returned unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1698044803458L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * This loader always reports the full-screen video type, even though it drives the SDK's
     * reward video class.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FULL_VIDEO;

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1698044803458L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Any failure while reading the fields through ReflectUtils propagates to the caller, as the
     * throws clause allows; the result is whatever object sits two fields deep inside
     * rewardVideoAd.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a nested private field of the SDK ad object via reflection
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1698044803458L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
