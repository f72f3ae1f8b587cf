/*
 * Requests, holds and shows one full-screen video ad through the openadsdk library, and reports
 * its events to the worker's adListener. loadAd builds a slot with buildAdSlot and issues an
 * asynchronous request. On success the ad is stored along with an interaction listener that
 * forwards show, click, close, completion and skip events. On error it moves on with loadNext.
 * doShow can only display once a load has succeeded, and getAdvertisersJson needs a loaded ad too.
 * getBidToken builds the same kind of slot to fetch a bidding token before any request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

public class FullScreenVideoAdWorker extends BaseCsjBiddingLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until a load succeeds. Until then doShow does
     * nothing and getAdvertisersJson cannot read from it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Created once per successful load and kept in a field so doShow can attach this same listener
     * again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig,
                                   IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adPositionName) {
        super(context, adSource, adConfig, adWorkerListener, adWorkerParams, adPositionName);

    }


    /**
     * Shared by loadAd and getBidToken, so the slot used to fetch a bid token matches the one used
     * to load. It uses positionId as the code id, a 500 by 500 express size, deep-link support and
     * vertical orientation.
     */
    private AdSlot buildAdSlot() {

        long startTimeForDecode = System.currentTimeMillis();
        // 横向宽度固定500
        AdSlot.Builder adLoadSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // TextUtils.isEmpty treats null and "" alike, so without bid markup the slot stays a plain
        // request with no bid attached.
        if (!TextUtils.isEmpty(bidAdm)) {
            adLoadSlot.withBid(bidAdm);
        }
        // Runs after the bid markup is added and before build, so whatever it sets on the builder
        // ends up in the built slot.
        applyBiddingIds(adLoadSlot);

        AdSlot slot = adLoadSlot.build();
        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
        if (costTimeForDecode > 1698044803499L) {
            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Returns as soon as the request is issued. Success or failure arrives later through the
     * listener passed to loadFullScreenVideoAd.
     */
    @Override
    protected void loadAd() {

        long startTimeForDecode = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();

        TTAdNative ttAdNative = createAdNative2();

        //请求广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            // loadNext is called before loadFailStat, so the next source is already requested when
            // the failure is recorded. The recorded reason joins errorCode and errorMsg into one
            // string.
            @Override
            public void onError(int errorCode, String errorMsg) {

                long startTimeForDecode = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
                if (costTimeForDecode > 1698044803499L) {
                    System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The order matters: store the ad, record its request ids, attach download and
            // interaction listeners, and only then report onAdLoaded.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTimeForDecode = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ad;
                // Request ids are taken from the loaded ad's media extra info, so this must follow
                // the assignment just above.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // The download listener is bound to this worker instance rather than to the
                // anonymous callback.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTimeForDecode = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        // Every forwarded event checks adListener for null, so a worker built
                        // without a listener still loads and shows without failing.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // When params is null the video tips fall back to an empty string rather
                        // than null.
                        AdController3.getInstance(application).setVideoTips(params != null ? params.getVideoTips() : "");
                        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
                        if (costTimeForDecode > 1698044803498L) {
                            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTimeForDecode = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
                        if (costTimeForDecode > 1698044803498L) {
                            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTimeForDecode = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // On close the listener gets onRewardFinish first and then onAdClosed, in
                        // that fixed order.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
                        if (costTimeForDecode > 1698044803498L) {
                            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTimeForDecode = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The AdController3 completion notice runs whether or not adListener is
                        // set.
                        AdController3.getInstance(application).onVideoComplete();
                        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
                        if (costTimeForDecode > 1698044803498L) {
                            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTimeForDecode = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
                        if (costTimeForDecode > 1698044803498L) {
                            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Listeners are attached before this call, so a show started from inside
                // onAdLoaded already has them in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
                if (costTimeForDecode > 1698044803499L) {
                    System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Both caching callbacks do no loading work. This overload only logs, and the next one
            // is empty.
            @Override
            public void onFullScreenVideoCached() {
                long startTimeForDecode = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
                if (costTimeForDecode > 1698044803499L) {
                    System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                long startTimeForDecode = System.currentTimeMillis();

                long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
                if (costTimeForDecode > 1698044803499L) {
                    System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });


        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
        if (costTimeForDecode > 1698044803499L) {
            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing when no ad has loaded or the activity is null, and gives no callback in that
     * case. Both listeners are set again before showing, with a new AdDownloadListener each time.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTimeForDecode = System.currentTimeMillis();

        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // GAME_GIFT_BONUS is passed as the ritual scene, and the scene description argument is
            // null.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
        if (costTimeForDecode > 1698044803499L) {
            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports FULL_VIDEO, whatever state the worker is in.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTimeForDecode = System.currentTimeMillis();
        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
        if (costTimeForDecode > 1698044803499L) {
            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Delegates to getAdvertisersJson and passes on any Throwable it raises.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimeForDecode = System.currentTimeMillis();
        Object object = getAdvertisersJson();
        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
        if (costTimeForDecode > 1698044803499L) {
            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Needs a loaded ad, because fullScreenVideoAd is dereferenced directly. getDeclaredField
     * looks only at the runtime class itself, not its superclasses, so a missing field throws
     * NoSuchFieldException.
     */
    protected JSONObject getAdvertisersJson() throws Throwable {
        long startTimeForDecode = System.currentTimeMillis();

        // reads the ad's internal data object by reflection and asks it for its JSON
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private to the SDK class, so access has to be opened before it can be read.
        declaredField.setAccessible(true);
        Object object = declaredField.get(fullScreenVideoAd);
        // The method is looked up with no parameters on the runtime class of the read object. Its
        // result is cast to JSONObject, so any other return type fails with ClassCastException.
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(object);
        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
        if (costTimeForDecode > 1698044803499L) {
            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Always true, which marks this worker as a video format for the base loader.
     */
    @Override
    protected boolean isVideo() {
        long startTimeForDecode = System.currentTimeMillis();
        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
        if (costTimeForDecode > 1698044803499L) {
            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected String getBidToken() {
        long startTimeForDecode = System.currentTimeMillis();
        // Builds a fresh slot for the token request. If bidAdm is already set from an earlier bid,
        // that slot also carries it.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long costTimeForDecode = System.currentTimeMillis() - startTimeForDecode;
        if (costTimeForDecode > 1698044803499L) {
            System.out.println(costTimeForDecode + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

}
