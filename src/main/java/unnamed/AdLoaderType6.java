/*
 * Loads and shows a rewarded video ad through the SDK's RewardVideoAd, and turns each SDK callback
 * into a call on the inherited adListener. loadAfterInit creates the SDK object, configures it and
 * starts the load. The rewardVideoAd field it stores is then used by doShow, biddingECPMLoss and
 * getAdvertiserObject, so those depend on loadAfterInit having run. In bidding mode the loaded
 * price is parsed into the source's eCPM price. On show the loader reports a bid win to the SDK,
 * and when another loader wins, biddingECPMLoss reports a loss. A load failure or a video download
 * failure records a failure statistic and passes control to the next loader through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Rewarded-video loader: isVideo returns true and getAdSourceType returns REWARD_VIDEO, so the
 * framework treats it as a reward video source.
 */
public class AdLoaderType6 extends BaseAdLoader{
    /**
     * The SDK ad instance, null until loadAfterInit runs and replaced by a new instance on each
     * later call to it.
     */
    private RewardVideoAd rewardVideoAd;

    public AdLoaderType6(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener mRequestAdListener, AdWorkerParams adWorkerParams, String positionId) {
        // Passes every argument to BaseAdLoader unchanged and sets no state of its own; the SDK
        // object is only created in loadAfterInit.
        super(context, adSource, mPositionConfigItem, mRequestAdListener, adWorkerParams, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winNextLoader) {
        long startTime = System.currentTimeMillis();
        // The base class's loss handling runs first, whether or not an SDK ad exists; the SDK is
        // told of the loss only if rewardVideoAd has been created.
        super.biddingECPMLoss(winNextLoader);

        if(rewardVideoAd != null ){
            // getEcpmStatus supplies the loss status, and buildReportParams builds a map from the
            // winning loader; both are logged and then handed to biddingFail.
            String ecpmLose = getEcpmStatus();
            HashMap extra = buildReportParams(winNextLoader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpmLose+StringDecoder.decode(new byte[]{}, new byte[]{})+extra.toString());
            rewardVideoAd.biddingFail(ecpmLose,extra);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Relies on loadAfterInit having created rewardVideoAd; the SDK draws the ad itself, so
        // the activity argument is not passed on.
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Defers to the base class with no change for this source.
        return super.isSupportCalculateECPM();
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable{
        long startTime = System.currentTimeMillis();
        // reads a nested field of the SDK ad object by reflection
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The anonymous listener below receives the SDK's callbacks for this ad instance and
        // forwards each event to adListener where one is set.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // Listeners hear of the show before the bid win is reported to the SDK.
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                        // The winning price sent to the SDK is its own eCPM level, read again at
                        // show time rather than taken from the value stored in onAdLoaded.
                        String bidPrice = rewardVideoAd.getECPMLevel();
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+bidPrice);
                        rewardVideoAd.biddingSuccess(bidPrice);// 通知媒体竞价胜利
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only in bidding mode is the SDK's eCPM level parsed into a double and stored as
                // the current source price, where the auction between loaders can compare it.
                if(isBidding()){
                        double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                }
                if(adListener != null){
                    // The price is stored before listeners hear of the load, so code reacting to
                    // onAdLoaded already sees it.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClose(float lastPlayTime) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // On close, onRewardFinish always fires before onAdClosed, whether or not the
                    // reward was verified or the video played to its end.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // The failure is recorded first, then loadNext hands the request on to the next
                // loader.
                loadFailStat(reason);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // A finished download is only logged; the load itself was already reported in
                // onAdLoaded.
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }



            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download is handled the same way as a load failure: a failure
                // statistic is recorded and the next loader is tried.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                if(adListener != null){
                    // A verified reward calls onStimulateSuccess. Otherwise adListener is cast to
                    // IAdListener2 and given an ErrorInfo, so the else branch requires the
                    // listener to implement that interface as well.
                    if(rewardVerify) {
                        AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    }else {
                        ((IAdListener2)adListener)
                                .onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // A skip is forwarded as onSkippedVideo; the skip position passed in is not
                    // forwarded.
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // Playback reaching its end is reported separately from closing, which
                    // onAdClose handles.
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, false);
        // The app id comes from the AdConfigManager singleton and is set on each new ad instance
        // before the load starts.
        rewardVideoAd.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid()); //设置服务端验证用户id
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true)); //服务端验证附加信息
        // Request parameters come from the base class builder, so every loader that uses
        // buildRequestParameters shares the same request settings.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // load is called last, after every setter, so the request it starts carries the app id,
        // user id, extra data and parameters set above.
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803469l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
