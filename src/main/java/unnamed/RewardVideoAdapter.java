/*
 * Adapts a reward video ad from the WindAd SDK to the shared ad loader framework. loadAd builds a
 * listener that turns SDK callbacks into adListener events and failure stats, then creates the ad
 * from positionId, a callback user id and JSON extra data, and starts loading. It loads with the
 * bid token only in bidding mode. The two fields are set by loadAd and read by doShow and destroy,
 * so doShow shows nothing until loadAd has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 黑桃Sigmob激励广告
 */
public class RewardVideoAdapter extends SigmobBiddingAdLoader {
    /**
     * Null before loadAd and again after destroy; doShow skips showing while it is null.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Kept as a field so doShow can attach the same listener again right before showing.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;

    public RewardVideoAdapter(Context ctx, AdSource supplier, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener,
                              AdWorkerParams adWorkerParams, String advId) {
        super(ctx, supplier, adPositionItem, adListener, adWorkerParams, advId);
    }

    @Override
    protected void loadAd() {

        // Each callback that reaches adListener checks it for null first, so a loader without a
        // listener still loads and logs.
        rewardVideoAdListener = new WindRewardVideoAdListener() {

            //激励视频被点击

            @Override
            public void onRewardAdClicked(String s) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClicked();
                }
            }

            //激励视频被关闭

            @Override
            public void onRewardAdClosed(String s) {
                // Closing always reports onRewardFinish before onAdClosed, whether or not a reward
                // was granted.
                if (null != adListener) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            //激励视频加载广告失败

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                // The default message is kept when the SDK passes a null error; otherwise it
                // becomes the error code, a separator and the error's text.
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // No failure event goes to adListener here. The failure moves on through loadNext
                // and is recorded by loadFailStat.
                loadNext();
                loadFailStat(errorMsg);
            }

            //激励视频加载成功

            @Override
            public void onRewardAdLoadSuccess(String s) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }

            //激励视频播放结束

            @Override
            public void onRewardAdPlayEnd(String s) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onVideoFinish();
                }
            }

            //激励视频播放失败

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The show failure is recorded before adListener hears onAdShowFailed.
                showFailStat(errorMsg);
                if (null != adListener) {
                    adListener.onAdShowFailed();
                }
            }

            //激励视频开始播放

            @Override
            public void onRewardAdPlayStart(String s) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdShowed();
                }
            }

            //激励视频预加载失败

            @Override
            public void onRewardAdPreLoadFail(String s) {
                // Both preload callbacks only log and do not notify adListener.
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            //激励视频预加载成功

            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            //激励视频发放奖励，携带相应奖励信息

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                // A null reward info counts as no reward, so onStimulateSuccess fires only when
                // isReward is true.
                boolean rewardEffect = windRewardInfo != null && windRewardInfo.isReward();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardEffect);
                if (null != adListener && rewardEffect) {
                    adListener.onStimulateSuccess();
                }
            }
        };

        String callbackExtraData = makeRewardCallbackExtraData();
        // The extra data string is parsed into a generic map, which is passed to the request as
        // its options.
        Map<String, Object> options = JSON.parseObject(callbackExtraData, new TypeReference<HashMap<String, Object>>() {
        });
        WindRewardAdRequest request = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), options);
        rewardVideoAd = new WindRewardVideoAd(request);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // A bidding loader with an empty token falls back to the plain loadAd call, as a
        // non-bidding loader does.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            rewardVideoAd.loadAd(bidToken);
        } else {
            rewardVideoAd.loadAd();
        }
    }

    /**
     * Both bidding results only defer to the parent loader, with no SDK-specific handling.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        super.biddingECPMLoss(loser);
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        super.biddingECPMWin(loser);
    }

    @Override
    public void destroy() {
        // The parent is torn down first. Then the SDK ad is destroyed and the field is cleared, so
        // a later doShow does nothing.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // An ad that is missing or not ready is skipped without a stat. Only a thrown
            // exception reaches showFailStat, with its message.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                // The show call gets an empty options map.
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
    }

    @Override
    protected AdSourceType getAdSourceType(){
        // Marks this loader as the reward video type, and isVideo below reports it as video
        // content.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo(){
        return true;
    }
}
