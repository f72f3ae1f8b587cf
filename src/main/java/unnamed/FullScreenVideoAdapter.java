/*
 * Loads a Pangle full-screen video ad through the bidding loader base class, keeps it, and
 * forwards its SDK callbacks to the inherited adListener. loadAd sends the request; on success the
 * ad and a new interaction listener are stored in fields and onAdLoaded fires, while on error the
 * loader moves on with loadNext and records the failure. doShow needs a successful load first,
 * since it works on the stored ad. getAdvertisersInformation reads a JSON object from inside the
 * stored ad by reflection, and getBidToken asks the SDK for a bidding token built from the same
 * slot that createAdSlot gives loadAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdController3;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告
 */
public class FullScreenVideoAdapter extends BaseCsjBiddingLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until then, so doShow does nothing and
     * readAdvertisersInformation throws a NullPointerException if called before a successful load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created together with the ad on load and kept so doShow can attach it again right before
     * showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to the base loader; sceneAdId, positionId, adListener,
     * params and application used in the callbacks below are inherited rather than declared here.
     */
    public FullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // A new native loader is taken from the base class on each call, and the slot comes from
        // createAdSlot, the same builder getBidToken uses.
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String s) {
                // This startTime belongs to the callback and shadows the one in loadAd, so the
                // measured time covers only this callback body.
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The loader hands over to the next source before recording the failure statistic,
                // which carries the SDK error code joined with its message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long endTime = System.currentTimeMillis();
                long timeCost = endTime - startTime;
                if(timeCost > 1698044803504L){
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored first so doShow and the reflection read can reach it, and
                // request ids are then taken from its media extra info.
                fullScreenVideoAd = ttFullScreenVideoAd;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events for this ad go to an AdDownloadListener bound to this adapter
                // instance.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter.this));
                // Each callback in this listener forwards one SDK lifecycle event to adListener
                // and checks adListener for null first, so a missing listener only skips the
                // forwarding.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The shared AdController3 instance receives the video tips from params,
                        // or an empty string when params is null.
                        AdController3.getInstance(application).setVideoTips(params != null ? params.getVideoTips() : "");
                        long endTime = System.currentTimeMillis();
                        long timeCost = endTime - startTime;
                        if(timeCost > 1698044803504L){
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        long timeCost = endTime - startTime;
                        if(timeCost > 1698044803504L){
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every close reports onRewardFinish and then onAdClosed, whether or
                            // not onVideoComplete or onSkippedVideo came earlier.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long endTime = System.currentTimeMillis();
                        long timeCost = endTime - startTime;
                        if(timeCost > 1698044803504L){
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // AdController3 is told about completion after adListener, and this call
                        // runs even when adListener is null.
                        AdController3.getInstance(application).onVideoComplete();
                        long endTime = System.currentTimeMillis();
                        long timeCost = endTime - startTime;
                        if(timeCost > 1698044803504L){
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long endTime = System.currentTimeMillis();
                        long timeCost = endTime - startTime;
                        if(timeCost > 1698044803504L){
                            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The same listener object is attached here and again in doShow.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    // onAdLoaded fires only after the ad, the download listener and the
                    // interaction listener are all in place, so a caller that shows the ad at once
                    // finds it ready.
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long timeCost = endTime - startTime;
                if(timeCost > 1698044803504L){
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                // This overload only logs; the overload that receives the ad does nothing beyond
                // its own timing check.
                AppLogger.infoQuiet(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long timeCost = endTime - startTime;
                if(timeCost > 1698044803504L){
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long timeCost = endTime - startTime;
                if(timeCost > 1698044803504L){
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        // Measures only the call that issues the request, not the callbacks, which the SDK invokes
        // separately.
        if(timeCost > 1698044803504L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取全屏视频广告的内部对象，并调用其方法得到 JSON 数据
     */
    protected JSONObject readAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's concrete class, not its superclasses; a missing
        // field, a missing method or a wrong return type surfaces as NoSuchFieldException,
        // NoSuchMethodException or ClassCastException through the throws clause.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is read through reflection regardless of its declared access.
        f.setAccessible(true);
        Object innerObject = f.get(fullScreenVideoAd);
        // Looks up a no-argument method declared on the runtime class of the object just read,
        // then invokes it and casts its result.
        Method method = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the invoked method returns null, the cast passes and null is returned to
        // getAdvertisersInformation.
        JSONObject res = (JSONObject) method.invoke(innerObject);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if(timeCost > 1698044803504L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a loaded ad or an activity this is a silent no-op, and no callback tells the
        // caller that nothing was shown.
        if (fullScreenVideoAd != null && activity != null) {
            // Attaches the stored listener again before showing, so events from this show reach
            // adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if(timeCost > 1698044803504L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if(timeCost > 1698044803504L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the base loader can treat this source as video whether or not an ad has
        // been loaded.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Delegates to the reflection read, so its exceptions and null result pass straight to the
        // caller.
        JSONObject res = readAdvertisersInformation();
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if(timeCost > 1698044803504L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested for a slot from createAdSlot, matching the slot loadAd requests,
        // and its value is returned as the SDK gives it.
        String res = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if(timeCost > 1698044803504L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
