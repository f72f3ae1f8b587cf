/*
 * Loads and shows a full-screen video ad through the SDK's UnifiedInterstitialAD and presents it
 * to the ad framework as a bidding reward-video source. loadAd first checks for a host Activity.
 * It then builds one listener that turns SDK callbacks into IAdListener events and loader
 * bookkeeping, creates the ad with or without a bid token, applies the mute setting and starts the
 * load. The interstitialAd field is state shared by every later step: showing, win and loss
 * notices, destroy and the reflective advertiser lookup all act on it, so loadAd has to run first.
 * When there is no Activity or no ad, loadNext hands control to the next source and the failure is
 * recorded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Extends RewardVideoBidLoader and inherits from it the fields used here (context, positionId,
 * bidToken, mutedConfig, adListener, sceneAdId, loadSucceed) and hooks such as loadNext,
 * loadFailStat, updateEcpmPrice and getWinNoticePrice.
 */
public class GdtRewardVideoAd extends RewardVideoBidLoader {

    /**
     * Stays null until loadAd gets past the Activity check, and a new object replaces it on each
     * loadAd call; the null checks in doShow and the bidding notices make those calls no-ops
     * before that point.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Only passes its arguments, the bidding price included, to the parent; no SDK object exists
     * until loadAd runs.
     */
    public GdtRewardVideoAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String biddingPrice) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, biddingPrice);
    }

    /**
     * Has to run after interstitialAd is built and before loadFullScreenAD, which is the order
     * loadAd uses. Example: mutedConfig 1 sets both autoplay and the detail page to muted;
     * mutedConfig 2 sets both to false; mutedConfig 0 sets no VideoOption at all.
     */
    private void applyMutedConfig() {
        long _start = System.currentTimeMillis();
        // 0 leaves the SDK default, 1 mutes, anything else plays with sound
        if (interstitialAd != null && mutedConfig != 0) {
            boolean autoPlayMuted = false;
            // The same flag drives both the autoplay and the detail-page mute settings, so the two
            // never differ.
            if (mutedConfig == 1) {
                autoPlayMuted = true;
            }
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(autoPlayMuted)
                    .setDetailPageMuted(autoPlayMuted)
                    .build();
            interstitialAd.setVideoOption(option);
        }
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by the parent loader to request one ad; the result is reported later through the
     * listener callbacks, not by a return value.
     */
    @Override
    protected void loadAd() {
        long _start = System.currentTimeMillis();
        // The SDK ad needs an Activity, so without one this source gives up at once. It logs, lets
        // the chain continue with loadNext and records the failure; in debug mode it also shows a
        // Toast holding the scene id and the message. It returns before any listener or ad is
        // made, so interstitialAd keeps its old value.
        if (resolveActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.infoQuiet(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdConfigManager.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long _end = System.currentTimeMillis();
            if (_end - _start > 1698044804093L) {
                System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One listener serves the whole life of the ad. Its callbacks read the interstitialAd
        // field, which is assigned below before loading starts, so it is set by the time the SDK
        // calls back.
        UnifiedInterstitialADListener uia = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

                long _start = System.currentTimeMillis();
                AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is read from the loaded ad and stored before onAdLoaded fires, so any
                // bid comparison the listener starts already sees this source's eCPM and level.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // The SDK's extra info gives the placement request id used with this load.
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // loadSucceed is set before adListener hears of the load, so code reacting to
                // onAdLoaded sees this loader as loaded.
                loadSucceed = true;
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once an ad has arrived. Most of its
                // callbacks only log; completion is the only one forwarded to adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {

                        long _start = System.currentTimeMillis();
                        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long _end = System.currentTimeMillis();
                        if (_end - _start > 1698044804092L) {
                            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {

                        long _start = System.currentTimeMillis();
                        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long _end = System.currentTimeMillis();
                        if (_end - _start > 1698044804092L) {
                            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {

                        long _start = System.currentTimeMillis();
                        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long _end = System.currentTimeMillis();
                        if (_end - _start > 1698044804092L) {
                            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {

                        long _start = System.currentTimeMillis();
                        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long _end = System.currentTimeMillis();
                        if (_end - _start > 1698044804092L) {
                            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {

                        long _start = System.currentTimeMillis();
                        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long _end = System.currentTimeMillis();
                        if (_end - _start > 1698044804092L) {
                            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long _start = System.currentTimeMillis();
                        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            // The end of playback maps to onVideoFinish; the reward itself is
                            // signalled in onADClosed.
                            adListener.onVideoFinish();
                        }
                        long _end = System.currentTimeMillis();
                        if (_end - _start > 1698044804092L) {
                            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long _start = System.currentTimeMillis();
                        // adError may be null here, and then only the bare message is logged
                        // instead of the error message and code.
                        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long _end = System.currentTimeMillis();
                        if (_end - _start > 1698044804092L) {
                            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {

                        long _start = System.currentTimeMillis();
                        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long _end = System.currentTimeMillis();
                        if (_end - _start > 1698044804092L) {
                            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {

                        long _start = System.currentTimeMillis();
                        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long _end = System.currentTimeMillis();
                        if (_end - _start > 1698044804092L) {
                            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {

                long _start = System.currentTimeMillis();
                AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    // Exposure, not onADOpened, is what counts as the ad being shown.
                    adListener.onAdShowed();
                }
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long _start = System.currentTimeMillis();
                AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long _start = System.currentTimeMillis();
                AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Every close sends onRewardFinish and then onAdClosed, whether or not
                    // onVideoComplete fired first, so a listener that grants rewards on
                    // onRewardFinish grants them on each close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application, render success and render fail are not forwarded to
            // adListener, and none of the three logs anything.
            @Override
            public void onADLeftApplication() {

                long _start = System.currentTimeMillis();
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {

                long _start = System.currentTimeMillis();
                AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long _start = System.currentTimeMillis();
                // A no-fill first reports this source as having lost the bid, then moves the chain
                // on with loadNext, then records the error code and message as the failure reason.
                sendLossNotice("", 0, 3);
                AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {

                long _start = System.currentTimeMillis();
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {

                long _start = System.currentTimeMillis();
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {

                long _start = System.currentTimeMillis();
                AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long _end = System.currentTimeMillis();
                if (_end - _start > 1698044804092L) {
                    System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The Activity is resolved again here. The check above ensured it was non-null at that
        // moment.
        Activity activity = resolveActivity();
        // A null or empty bid token selects the plain constructor for a regular load. Otherwise
        // the bidding constructor receives the token, with null passed for its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, uia);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, uia, null, bidToken);
        }

        // The mute options go onto the ad before the load request so that they apply to this ad.
        applyMutedConfig();
        interstitialAd.loadFullScreenAD();

        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the SDK that this ad lost a bid, giving the winning eCPM string and the reason code.
     * It does nothing and sends no notice if loadAd never created the ad. The SDK call takes the
     * reason first, then 1, then the price.
     */
    @Override
    protected void sendBiddingLossResult(String ecpm, int reason) {

        long _start = System.currentTimeMillis();
        if (interstitialAd != null){
            // Logs the source type, position id, price and reason before the notice is sent, so
            // each loss notice leaves a matching debug line.
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpm+StringDecoder.decode(new byte[]{}, new byte[]{})+reason);
            interstitialAd.sendLossNotification(reason, 1, ecpm);
        }
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent's cleanup runs before the SDK ad is destroyed. The field is not cleared, so later
     * null checks still pass for this object.
     */
    @Override
    public void destroy() {

        long _start = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the loaded ad full screen in the given Activity. If no ad was ever created it returns
     * without any callback, so callers get no signal from here.
     */
    @Override
    protected void doShow(Activity activity) {

        long _start = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports REWARD_VIDEO although the SDK object is a unified interstitial; the reward-style
     * events come from the listener mapping in loadAd.
     */
    @Override
    protected AdSourceType getAdSourceType() {

        long _start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Hands back the JSON found by getAdvertisersJson as a plain Object; any reflection failure
     * propagates as a Throwable to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long _start = System.currentTimeMillis();
        JSONObject json = getAdvertisersJson();
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    // Walks the SDK's private fields by reflection down to the advertiser JSON
    protected JSONObject getAdvertisersJson() throws Throwable {

        long _start = System.currentTimeMillis();
        // Requires interstitialAd to be non-null; otherwise getClass on the next line throws
        // NullPointerException.
        Object ad = interstitialAd;
        // The first field is looked up on the class two levels above the ad's runtime class, not
        // on the ad's own class, so it depends on the SDK's class hierarchy.
        Object current = ReflectUtil.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each later hop reads a named field from the runtime class of the previous value; a null
        // at any hop makes the next getClass throw.
        Object next = ReflectUtil.getFieldValue(current, current.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deeper = ReflectUtil.getFieldValue(next, next.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = ReflectUtil.getFieldValue(deeper, deeper.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the superclass of the fourth object and cast to JSONObject,
        // so a field of another type raises ClassCastException.
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Always true, so the framework may use the eCPM stored by updateEcpmPrice in onADReceive for
     * this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        long _start = System.currentTimeMillis();
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always true, which marks this source as video content for the parent loader's handling.
     */
    @Override
    protected boolean isVideo() {

        long _start = System.currentTimeMillis();
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends a win notice with the price taken from getWinNoticePrice. Like the loss notice, it is
     * skipped when no ad was created.
     */
    @Override
    protected void sendBiddingWinResult() {

        long _start = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(getWinNoticePrice());
        }
        long _end = System.currentTimeMillis();
        if (_end - _start > 1698044804093L) {
            System.out.println(_end - _start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
