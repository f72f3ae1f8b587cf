/*
 * Requests, holds and shows one full-screen video ad through the ad SDK's native loader, reporting
 * each stage to the shared IAdListener. loadAd starts an asynchronous request, and its callback
 * either hands over to the next source and records the failure, or stores the ad, applies request
 * ids, attaches a download listener and builds the interaction listener. The fields
 * fullScreenVideoAd and interactionListener are written only by that success callback and read
 * later by doShow and fetchMediaExtraInfo, so a successful load must come first. destroy drops the
 * stored ad, after which doShow does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdController3;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TTFullScreenVideoWorker extends BaseCsjBiddingLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs, and set back to null by destroy; doShow checks it,
     * but fetchMediaExtraInfo uses it without a check.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and reused by doShow, so show, click, close, complete and
     * skip events go to the same forwarding code whether the ad plays from the load or from a
     * later show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TTFullScreenVideoWorker(Context context, AdSource sceneAdSrc,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener,
                                   AdWorkerParams params,
                                   String sceneAdId) {
        super(context, sceneAdSrc, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The load is asynchronous: this method returns at once, and exactly one of onError or
        // onFullScreenVideoAdLoad later decides the outcome for this source.
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Passes control to the next source before recording the failure, so the waterfall
                // goes on even if the stat call throws; the stat text joins the error code and
                // message.
                TTFullScreenVideoWorker.this.loadNext();
                TTFullScreenVideoWorker.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored before anything else so doShow, fetchMediaExtraInfo and destroy all see
                // this ad; a second load callback would replace the earlier ad.
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Request ids come from the media extra info that the loaded ad itself reports.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TTFullScreenVideoWorker.this));
                // Every event below first checks adListener for null, so a worker built without a
                // listener still plays the ad and still updates AdController3.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is passed, so the controller's video
                        // tips are always reset on each show instead of keeping an older value.
                        AdController3.getInstance(application).setVideoTips(params!=null?params.getVideoTips():"");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A close reports a reward finish and then a close, in that order, whether
                        // the video was watched to the end or skipped.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The controller is told of completion even when adListener is null,
                        // unlike the listener call above it.
                        AdController3.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                // The listener is attached before onAdLoaded fires, so a caller that shows the ad
                // at once from onAdLoaded still gets all events.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803501l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reads the ad's inner data object via reflection and returns its JSON info.
    protected JSONObject fetchMediaExtraInfo() throws Throwable{
        long startTime = System.currentTimeMillis();
        Field dataField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is read through reflection and may not be public, so access checks must be
        // turned off before reading it.
        dataField.setAccessible(true);
        Object dataInnerObj = dataField.get(fullScreenVideoAd);
        Class<?> cls = dataInnerObj.getClass();
        // The method is looked up on the runtime class of the inner object, not on its declared
        // type, so getDeclaredMethod finds it only if that exact class declares it.
        Method mediaExtraInfoMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the method returns a JSONObject; any other type throws
        // ClassCastException.
        JSONObject mediaExtra = (JSONObject) mediaExtraInfoMethod.invoke(dataInnerObj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803501l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mediaExtra;
    }


    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base cleanup runs first, then the ad reference is dropped so a later doShow skips
        // showing and the ad can be garbage collected.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803501l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If nothing has loaded, destroy has run, or activity is null, this returns quietly
        // without any callback to adListener.
        if (fullScreenVideoAd != null && activity != null) {
            // The listeners are attached again just before showing, with a new download listener
            // each time, so the ad reports to this worker even if they were replaced since the
            // load.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shown under the GAME_GIFT_BONUS scene with a null scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803501l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // A fixed answer that does not depend on whether an ad has loaded.
        AdSourceType returnValue = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803501l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return returnValue;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any exception from the reflective read is passed on unchanged, so callers must handle
        // failure, including the case where no ad has loaded.
        JSONObject returnValue = fetchMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803501l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return returnValue;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // Always false, whatever the loaded ad is.
        boolean returnValue = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803501l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return returnValue;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // A new ad slot is built from the same settings that loadAd uses, so the token can be
        // fetched before any ad is loaded; the true flag and the 8 are passed on to the SDK
        // unchanged.
        String returnValue = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803500l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return returnValue;
    }
}
