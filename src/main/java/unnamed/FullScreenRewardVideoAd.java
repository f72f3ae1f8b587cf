/*
 * Wraps a full-screen video ad from the TTAdSdk package behind the base bidding loader, and
 * reports it as a reward video source. loadAd builds an AdSlot from the inherited position id and
 * optional bid payload, then asks the native loader for an ad. On success it keeps the ad and an
 * interaction listener in fields, and doShow attaches them again before showing the ad in the
 * given activity. getBidToken reuses the same slot builder, so load and token requests share one
 * slot setup. Load errors go to loadNext and loadFailStat, and playback callbacks are passed to
 * adListener when it is set.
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

//CSJ全屏视频广告
public class FullScreenRewardVideoAd extends BaseCsjBiddingLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and null until a load succeeds. doShow checks for null,
     * but getAdvertisersJson reads it directly, so it must only be called after a successful load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created in the load callback together with the ad, and kept so doShow can attach the same
     * listener again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenInteractionListener;

    public FullScreenRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener listener,
                                   AdWorkerParams params,
                                   String sceneAdId) {
        // All arguments pass unchanged to the base loader; this class adds no setup of its own.
        super(context, adSource, positionConfigItem, listener, params, sceneAdId);
    }

    /**
     * Shared by loadAd and getBidToken, so both use the same position id, a 500 by 500 express
     * size, deep-link support and vertical orientation.
     */
    private AdSlot buildAdSlot() {
                 long startTime = System.currentTimeMillis();
                AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // The bid payload is added only when bidAdm is non-empty; with null or an empty string the
        // slot is built without withBid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Bidding ids must go onto the builder before build(), because the AdSlot is not changed
        // after it is built here.
        applyBiddingIds(builder);
        AdSlot adSlot = builder.build();
                 long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1698044803502L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return adSlot;
    }

    @Override
    protected void loadAd() {
                 long startTime = System.currentTimeMillis();
                // Each load builds a fresh slot, so a bidAdm set since the last load is picked up.
                AdSlot adSlot = buildAdSlot();
        // loadAd returns no result itself; the outcome arrives only through the listener callbacks
        // below.
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                                 long startTime = System.currentTimeMillis();
                                // Logs the error code and message with the outer loader's scene id
                                // and position id, reached through FullScreenRewardVideoAd.this
                                // because this here is the anonymous listener.
                                AppLogger.error(AD_LOG_TAG, this.toString()
                        +  StringDecoder.decode(new byte[]{}, new byte[]{})+FullScreenRewardVideoAd.this.sceneAdId
                        +  StringDecoder.decode(new byte[]{}, new byte[]{})+FullScreenRewardVideoAd.this.positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                                // loadNext runs before the failure is recorded, and the code and
                                // message are joined into one string for loadFailStat.
                                loadNext();
                                loadFailStat(i+ StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                 long elapsed = System.currentTimeMillis() - startTime;
                 if(elapsed > 1698044803502L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                 }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                 long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored first, because every later step in this callback and in doShow
                // reads it from the field.
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Request ids come from the ad's media extra info right after load, before any
                // show.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // A download listener bound to this loader is attached now and attached again in
                // doShow.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenRewardVideoAd.this));
                // Each playback callback logs, then calls adListener only when it is non-null, so
                // the ad still plays without a listener.
                fullScreenInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                                                 long startTime = System.currentTimeMillis();
                                                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // On show, the controller singleton gets the video tips from params, or an
                        // empty string when params is null.
                        AdController3.getInstance(application).setVideoTips(params != null ? params.getVideoTips() : "");
                                                 long elapsed = System.currentTimeMillis() - startTime;
                         if(elapsed > 1698044803501L) {
                             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                         }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                                                 long startTime = System.currentTimeMillis();
                                                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                                                 long elapsed = System.currentTimeMillis() - startTime;
                         if(elapsed > 1698044803501L) {
                             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                         }
                    }

                    @Override
                    public void onAdClose() {
                                                 long startTime = System.currentTimeMillis();
                                                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Closing sends onRewardFinish and then onAdClosed, in that order, whether
                        // the video finished or was skipped.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                                                 long elapsed = System.currentTimeMillis() - startTime;
                         if(elapsed > 1698044803501L) {
                             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                         }
                    }

                    @Override
                    public void onVideoComplete() {
                                                 long startTime = System.currentTimeMillis();
                                                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The controller is told about completion even when adListener is null.
                        AdController3.getInstance(application).onVideoComplete();
                                                 long elapsed = System.currentTimeMillis() - startTime;
                         if(elapsed > 1698044803501L) {
                             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                         }
                    }

                    @Override
                    public void onSkippedVideo() {
                                                 long startTime = System.currentTimeMillis();
                                                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A skip is passed on as its own event; the reward-finish signal still
                        // comes only from onAdClose.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                                                 long elapsed = System.currentTimeMillis() - startTime;
                         if(elapsed > 1698044803501L) {
                             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                         }
                    }
                };

                // The listener is attached before onAdLoaded fires, so a caller that shows at once
                // already has playback callbacks in place.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);

                // onAdLoaded is the only success signal here. It fires once the ad is stored, not
                // when the video is cached.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                 long elapsed = System.currentTimeMillis() - startTime;
                 if(elapsed > 1698044803502L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                 }
            }

            @Override
            public void onFullScreenVideoCached() {
                                 long startTime = System.currentTimeMillis();
                                AppLogger.infoQuiet(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                 long elapsed = System.currentTimeMillis() - startTime;
                 if(elapsed > 1698044803502L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                 }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                                 long startTime = System.currentTimeMillis();
                 long elapsed = System.currentTimeMillis() - startTime;
                 if(elapsed > 1698044803502L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                 }
            }
        });
                 long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1698044803502L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    @Override
    protected void doShow(Activity activity) {
                 long startTime = System.currentTimeMillis();
                // Showing needs both a loaded ad and an activity; if either is null the call does
                // nothing and reports nothing.
                if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
            // The ad is shown under the GAME_GIFT_BONUS scene with a null custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
                 long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1698044803502L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    @Override
    protected AdSourceType getAdSourceType() {
                 long startTime = System.currentTimeMillis();
                 long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1698044803502L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         // Reported as a reward video source even though the ad object is a full-screen video ad.
         return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
                 long startTime = System.currentTimeMillis();
        // Returns the JSON from getAdvertisersJson unchanged; any exception it throws passes
        // straight through to the caller.
        JSONObject advertisersJson = getAdvertisersJson();
                         long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1698044803502L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return advertisersJson;
    }

    // Reads a private field of the loaded ad and invokes a method on it to obtain the advertiser JSON
    protected JSONObject getAdvertisersJson() throws Throwable {
                 long startTime = System.currentTimeMillis();
                // getDeclaredField searches only the ad's runtime class, so a field declared in a
                // superclass is not found and NoSuchFieldException is thrown.
                Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible makes the private field readable; its value then serves as the target of a
        // no-argument declared method.
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenVideoAd);
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The invoked method's result is cast to JSONObject, so any other return type throws
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) declaredMethod.invoke(fieldValue);
                 long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1698044803502L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return jsonObject;
    }

    @Override
    protected boolean isVideo() {
                 long startTime = System.currentTimeMillis();
                 long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1698044803502L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         // Always true, marking this source as video content.
         return true;
    }

    @Override
    protected String getBidToken() {
                 long startTime = System.currentTimeMillis();
        // Builds the same slot as loadAd, including any bidAdm already set, so the token matches
        // the slot a later load would use.
        AdSlot adSlot = buildAdSlot();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
                 long elapsed = System.currentTimeMillis() - startTime;
         if(elapsed > 1698044803502L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return biddingToken;
    }
}
