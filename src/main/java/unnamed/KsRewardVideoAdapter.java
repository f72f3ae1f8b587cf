/*
 * Loads and shows one reward video ad through KsAdSDK's load manager, turning the SDK's callbacks
 * into calls on the adListener and mStatisticsAdBean inherited from KsBiddingLoader. loadAd passes
 * requestRewardVideoAd to runWithLoadManager. A successful load keeps the first ad in
 * rewardVideoAd, while an error or an empty result calls loadNext and records a load failure.
 * doShow needs that stored ad: it attaches an interaction listener, starts display monitoring
 * under monitorKey and plays the ad. Playback events stop the monitor, record show and click
 * statistics and forward each event, and show failures go through notifyShowFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手 视频加载器
 */

public class KsRewardVideoAdapter extends KsBiddingLoader {

    /**
     * Set only by a successful load callback, and read by doShow and getAdvertisersInformation; it
     * stays null until a usable ad arrives, so doShow reports failure and
     * getAdvertisersInformation throws before then.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key shared by startMonitor in doShow and stopMonitor in the play-start and play-error
     * callbacks; all three calls must use the same string for a show to be matched with its
     * monitor.
     */
    private String monitorKey;
    /**
     * Tags handed to startMonitor along with monitorKey; filled once in the constructor with a
     * single entry.
     */
    private ArrayList<String> monitorTags;

    public KsRewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        // The key joins a fixed prefix, the position's ad type and this instance's hashCode, so
        // two adapters for the same position type get different keys whenever their hash codes
        // differ.
        monitorKey = StringDecoder.decode(new byte[]{},new byte[]{}) + positionConfigItem.getAdPositionType()+hashCode();//广告监测，记录广告是否有效展示
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Always answers true, marking this loader's ads as video to the base class.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044803407L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Builds the scene through buildScene and starts an asynchronous load; results arrive later in
     * one of the listener callbacks, not as a return value.
     */
    private void requestRewardVideoAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            // 请求失败回调
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+code+StringDecoder.decode(new byte[]{},new byte[]{})+msg);
                // A failed request hands over to loadNext first, then records the code and message
                // as a load failure.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{},new byte[]{})+msg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044803406L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 请求成功回调
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044803406L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only the first ad in the list is kept; any further entries are ignored.
            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null list, an empty list or a null first element are all treated as a failed
                // load, the same as onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // The placement request id is updated from the ad's media extra info before
                    // the listener hears of the load, so later show statistics carry it.
                    updatePlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044803406L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044803407L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests are not made here directly: requestRewardVideoAd is passed to runWithLoadManager as
     * the task to run.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLoadManager(this::requestRewardVideoAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044803407L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 扩展接口，用于展示及交互事件记录准备
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing needs a loaded ad that the SDK still reports as enabled, plus a non-null
        // activity; otherwise the else branch reports failure code -500 with no message.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The listener is set right before each show, so it always refers to the adListener
            // and statistics bean current at that moment.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // 视频详情页关闭
                    AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (null != adListener) {
                        // The click-same flag is stored only when a listener exists; closing then
                        // reports reward finish before ad closed, in that order.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1698044803406L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // 视频开始播放
                    AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Stopping the monitor at play start returns whether the display was judged
                    // effective, and that result is stored as the show-with-view flag.
                    boolean monotorEffect = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(monotorEffect);

                    // Records the placement request id set at load time and stores whether it
                    // matched a resource id already saved.
                    boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{},new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSame);
                    if (null != adListener) {
                        adListener.onAdShowed();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1698044803407L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // 视频播放结束
                    AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (null != adListener) {
                        adListener.onVideoFinish();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1698044803406L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // 跳过视频
                    AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (null != adListener) {
                        adListener.onSkippedVideo();
                    }
                    long l1 = System.currentTimeMillis() - currentTimeMillis;
                    if (l1 > 1698044803407L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // On a play error the monitor is stopped without keeping its result, so the
                    // show-with-view flag is not updated here.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+i+StringDecoder.decode(new byte[]{},new byte[]{})+i1);
                    showFailStat(i+StringDecoder.decode(new byte[]{},new byte[]{})+i1);
                    // The error code goes through as i, while the message is built from a prefix
                    // and i1 only; for example i=3, i1=7 sends code 3 and a message ending in 7.
                    notifyShowFailed(i,StringDecoder.decode(new byte[]{},new byte[]{})+i1);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1698044803406L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (null != adListener) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1698044803406L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Step-wise reward checks are ignored; only onRewardVerify reports a reward to the
                // listener.
                @Override
                public void onRewardStepVerify(int i, int i1) {
                    // 不处理
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1698044803407L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    if(adListener!=null){
                        adListener.onStimulateSuccess();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1698044803407L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int rewardType) {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLogger.infoQuiet(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+rewardType);
                    // Only reward type 1 produces a callback, and only for listeners that
                    // implement IAdListener2; any other type is just logged as a warning.
                    if(rewardType == 1){
                        if(adListener!=null&&adListener instanceof IAdListener2){
                            ((IAdListener2)adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    }else{
                        AppLogger.warn(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+rewardType+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1698044803407L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Play configuration is fixed to non-landscape.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();

            // mutedConfig 0 leaves the SDK's sound default untouched; 1 turns sound off and any
            // other value turns it on, so 2 gives setVideoSoundEnable(true).
            if(mutedConfig!=0){
                config.setVideoSoundEnable(mutedConfig!=1);
            }
            // Monitoring starts before showRewardVideoAd so that the play-start callback finds a
            // running monitor under the same key.
            AdActionControl.getInstance().startMonitor(monitorKey,monitorTags);
            rewardVideoAd.showRewardVideoAd(activity, config);

        } else {
            // Failure code -500 with a null message marks a show attempted without a usable ad or
            // activity.
            notifyShowFailed(-500, null);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044803407L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private field of the ad's runtime class by reflection and casts it to AdInfo; a null
     * rewardVideoAd, a missing field or a value of another type makes it throw, which the throws
     * clause passes to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Class<?> clazz = rewardVideoAd.getClass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        AdInfo info = (AdInfo) field.get(rewardVideoAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044803407L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message wrapped in ErrorInfo;
     * plain IAdListener listeners get the no-argument callback and lose both values. With no
     * listener nothing is reported.
     */
    protected void notifyShowFailed(int code,String msg){
        long currentTimeMillis = System.currentTimeMillis();
        if (null != adListener) {
            if(adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code,msg));
            }else{
                adListener.onAdShowFailed();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044803407L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always answers true, so the base class treats this loader as able to compute eCPM for every
     * ad.
     */
    @Override
    public boolean isSupportCalculateECPM(){
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044803407L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
