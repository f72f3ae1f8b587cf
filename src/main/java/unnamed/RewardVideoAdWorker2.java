/*
 * Loads and shows a rewarded video ad through the com.bytedance.sdk.openadsdk SDK, as one source
 * in a bidding loader. loadAd sends the request. When it succeeds, the code keeps the returned
 * TTRewardVideoAd and records its request ids. It then builds an interaction listener that passes
 * show, click, close, completion, error, skip and reward events to the shared adListener, updating
 * mStatisticsAdBean and the AdActionControl monitor along the way. doShow only works after a
 * successful load: it reattaches that listener, starts the monitor under this worker's tag and
 * displays the ad. onAdShow or onVideoError later stops the monitor, and a load failure hands
 * control to the next source through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 穿山甲激励
 */
public class RewardVideoAdWorker2 extends BaseCsjBiddingLoader {
    /**
     * Null until onRewardVideoAdLoad succeeds, so doShow does nothing and getAdInfoJson throws
     * before then.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built fresh on each successful load and attached again in doShow, so the ad that is shown
     * always reports to this worker's current listener.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    /**
     * Key under which doShow starts and onAdShow or onVideoError stops the AdActionControl
     * monitor.
     */
    private String monitorTag;
    /**
     * List of ids handed to AdActionControl.startMonitor together with monitorTag.
     */
    private ArrayList<String> monitorIds;

    public RewardVideoAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener,adWorkerParams,sceneAdId);
        // The tag joins a decoded prefix, the position type and this object's hashCode, so two
        // workers for the same position type still get different monitor keys.
        monitorTag = StringDecoder.decode(new byte[]{}, new byte[]{})+positionConfigItem.getAdPositionType()+hashCode();
        this.monitorIds = new ArrayList();
        // Holds exactly one decoded entry, which is the only id passed to the monitor.
        this.monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports a show failure to the listener in the richest form it supports, and does nothing
     * when there is no listener.
     */
    private void notifyShowFailed(int code, String error){
        long startTime = System.currentTimeMillis();
            if(adListener != null){
                // Only an IAdListener2 can receive the code and message, wrapped in an ErrorInfo;
                // a plain IAdListener gets the no-argument callback and loses both.
                if(adListener instanceof IAdListener2){
                    ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code,error));
                }else{
                    adListener.onAdShowFailed();
                }
            }
            long l1 = System.currentTimeMillis() - startTime;
            if (l1 > 1698044803495l) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
            // A new native loader and a new AdSlot are made on every load, and the request result
            // arrives asynchronously through the anonymous RewardVideoAdListener below.
            TTAdNative mTTAdNative = createAdNative2();

            //创建广告请求参数AdSlot
            AdSlot adSlot = createAdSlot();
            //请求广告
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String error) {
                    long startTime = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                        // Moves on to the next ad source first and records the failure statistic
                        // afterwards, so the chain keeps going even if the statistic call throws.
                        loadNext();
                        // The failure statistic is the SDK error code and message joined by a
                        // decoded separator.
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    long l1 = System.currentTimeMillis() - startTime;
                    if (l1 > 1698044803494l) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    long startTime = System.currentTimeMillis();
                        AppLogger.infoQuiet(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // The ad must be stored before applyRequestIds reads its media extra info,
                        // because the call goes through the field and not through the parameter.
                        rewardVideoAd = ttRewardVideoAd;
                        // Fills in the request ids that onAdShow later reads back through
                        // mStatisticsAdBean.getCsjRequestId.
                        applyRequestIds(RewardVideoAdWorker2.this.rewardVideoAd.getMediaExtraInfo());
                        // Download events from ads that offer an app install are reported through
                        // an AdDownloadListener bound to this worker.
                        rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdWorker2.this));
                        rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                long startTime = System.currentTimeMillis();
                                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                    // stopMonitor ends the monitor that doShow started and returns
                                    // a flag, which is stored as the show-with-view statistic.
                                    boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorTag);
                                    mStatisticsAdBean.setIsShowWithView(isShowWithView);
                                    // Saves the request id of this ad under a decoded key, and the
                                    // returned flag is stored as the same-resource statistic.
                                    boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                                    mStatisticsAdBean.setIsSameResource(isSameResource);
                                    if (adListener != null) {
                                        adListener.onAdShowed();
                                    }
                                    // Passes the caller's video tips to the shared AdController3,
                                    // or an empty string when no AdWorkerParams were supplied.
                                    com.telmeno.core.adcore.ad.controller.AdController3.getInstance(application).setVideoTips(params != null ? params.getVideoTips() : "");
                                long l1 = System.currentTimeMillis() - startTime;
                                if (l1 > 1698044803494l) {
                                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long startTime = System.currentTimeMillis();
                                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        // The click-same flag is recorded only when a listener
                                        // exists, so clicks with no listener leave the statistic
                                        // unchanged.
                                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                                        adListener.onAdClicked();
                                    }
                                long l1 = System.currentTimeMillis() - startTime;
                                if (l1 > 1698044803494l) {
                                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onAdClose() {
                                long startTime = System.currentTimeMillis();
                                    AppLogger.infoQuiet(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        // onRewardFinish is sent before onAdClosed on every close,
                                        // whether or not the reward was verified.
                                        adListener.onRewardFinish();
                                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                                        adListener.onAdClosed();
                                    }
                                long l1 = System.currentTimeMillis() - startTime;
                                if (l1 > 1698044803494l) {
                                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onVideoComplete() {
                                long startTime = System.currentTimeMillis();
                                    AppLogger.infoQuiet(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onVideoFinish();
                                    }
                                    // The controller is told about completion even when no
                                    // listener is attached.
                                    com.telmeno.core.adcore.ad.controller.AdController3.getInstance(application).onVideoComplete();
                                long l1 = System.currentTimeMillis() - startTime;
                                if (l1 > 1698044803494l) {
                                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onVideoError() {
                                long startTime = System.currentTimeMillis();
                                    // Stops the monitor here because onAdShow may never run for a
                                    // video that fails.
                                    AdActionControl.getInstance().stopMonitor(monitorTag);
                                    AppLogger.infoQuiet(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                    // A playback error is also reported to the controller as
                                    // completion, which ends its video handling the same way a
                                    // finished video does.
                                    com.telmeno.core.adcore.ad.controller.AdController3.getInstance(application).onVideoComplete();
                                    // The ad counts as expired only if it was loaded and the
                                    // current time is past its expiration timestamp; for example,
                                    // a timestamp of 1000 and a current time of 1001 gives true.
                                    boolean isExpired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                                    // The show-failure statistic gets a decoded reason, plus a
                                    // decoded suffix only in the expired case.
                                    showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) +(isExpired?StringDecoder.decode(new byte[]{}, new byte[]{}):""));
                                    // Playback errors always reach the listener with code -500,
                                    // whatever caused them.
                                    notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long l1 = System.currentTimeMillis() - startTime;
                                if (l1 > 1698044803494l) {
                                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onSkippedVideo() {
                                long startTime = System.currentTimeMillis();
                                    if (adListener != null) {
                                        adListener.onSkippedVideo();
                                    }
                                long l1 = System.currentTimeMillis() - startTime;
                                if (l1 > 1698044803494l) {
                                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            @Deprecated
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                long startTime = System.currentTimeMillis();
                                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        // A verified reward triggers onStimulateSuccess for any
                                        // listener, but a failed verification reaches only an
                                        // IAdListener2, together with the SDK error code and
                                        // message.
                                        if (rewardVerify) {
                                            adListener.onStimulateSuccess();
                                        } else if (adListener instanceof IAdListener2) {
                                            ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                                        }
                                    }
                                long l1 = System.currentTimeMillis() - startTime;
                                if (l1 > 1698044803494l) {
                                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }

                            @Override
                            public void onRewardArrived(boolean b, int i, Bundle bundle) {
                                long startTime = System.currentTimeMillis();
                                long l1 = System.currentTimeMillis() - startTime;
                                if (l1 > 1698044803494l) {
                                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }
                        };
                        // The listener is attached as soon as the ad loads, so events are handled
                        // even if the ad is shown without going through doShow.
                        rewardVideoAd.setRewardAdInteractionListener(rewardListener);
                        if(adListener!=null){
                            // onAdLoaded comes last, so the ad and its listener are both in place
                            // before the caller can call doShow.
                            adListener.onAdLoaded();
                        }
                    long l1 = System.currentTimeMillis() - startTime;
                    if (l1 > 1698044803494l) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onRewardVideoCached() {
                    long startTime = System.currentTimeMillis();
                    long l1 = System.currentTimeMillis() - startTime;
                    if (l1 > 1698044803494l) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    long startTime = System.currentTimeMillis();
                    long l1 = System.currentTimeMillis() - startTime;
                    if (l1 > 1698044803494l) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        long l1 = System.currentTimeMillis() - startTime;
        if (l1 > 1698044803495l) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Uses reflection to read the ad's internal details: it takes a declared field of the concrete
     * ad class by a decoded name and calls a declared no-argument method on that field's value.
     * The method's result is cast to JSONObject. This requires a loaded ad, and any lookup, access
     * or cast failure is thrown to the caller.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
            Field mAdField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The field is not public, so access checks must be turned off before reading it.
            mAdField.setAccessible(true);
            Object mAdObject = mAdField.get(rewardVideoAd);
            Method getInfoMethod = mAdObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jsonObject = (JSONObject)getInfoMethod.invoke(mAdObject);
        long l1 = System.currentTimeMillis() - startTime;
        if (l1 > 1698044803495l) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return jsonObject;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
            // If there is no ad or no activity, this returns without starting the monitor or
            // sending any failure callback.
            if (rewardVideoAd != null && activity != null) {
                //在获取到广告后展示
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);
                // The monitor must start before the ad is shown, so that onAdShow can stop it and
                // read its result.
                AdActionControl.getInstance().startMonitor(monitorTag, monitorIds);
                rewardVideoAd.showRewardVideoAd(activity);
            }
        long l1 = System.currentTimeMillis() - startTime;
        if (l1 > 1698044803495l) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = getAdInfoJson();
        long l1 = System.currentTimeMillis() - startTime;
        if (l1 > 1698044803495l) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return jsonObject;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - startTime;
        if (l1 > 1698044803495l) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Always true, because this worker only serves rewarded video.
        return true;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        TTAdManager ttAdManager = com.bytedance.sdk.openadsdk.TTAdSdk.getAdManager();
        // The bidding token is requested from the SDK manager for a new AdSlot built on each call,
        // instead of the slot used by loadAd.
        String bidToken = ttAdManager.getBiddingToken(createAdSlot(), true, 7);
        long l1 = System.currentTimeMillis() - startTime;
        if (l1 > 1698044803495l) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bidToken;
    }
}
