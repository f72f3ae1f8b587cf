/*
 * Loads one full-screen video ad through KsAdSDK's load manager, records its request id and price,
 * and later plays the ad in a given Activity while passing playback events on to the shared
 * IAdListener. loadAd wraps the request in runWithLoadManager, and the load callback stores the
 * first returned ad in fullScreenVideoAd. Both doShow and getAdvertisersInformation read that
 * field, so a successful load must come first. Load errors and empty results both call loadNext
 * and then record a failure statistic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenAdWorker extends KsBiddingLoader {
        /**
         * Set only by a successful load callback and null until then, so doShow does nothing
         * before a load succeeds.
         */
        private KsFullScreenVideoAd fullScreenVideoAd; //视频广告
        private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
     public KsFullScreenAdWorker(Context activity, AdSource loadAdSource, PositionConfigBean.PositionConfigItem
                                 mAdConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
       super(activity, loadAdSource, mAdConfigItem, adListener, adWorkerParams, AD_LOG_TAG);
    }
        private void loadVideoAd() {
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    // On an error the next source is tried before the failure is recorded, with
                    // the code and message joined into one string.
                    loadNext();
                    loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                }

                //结果
                @Override
                public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                    AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first element is used; a null list, an empty list or a null first
                    // entry take the same failure path as onError.
                    if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                        fullScreenVideoAd = adList.get(0);
                        updatePlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                        // The SDK's eCPM is divided by 100.0, so 1500 becomes 15.0; a zero or
                        // negative value leaves the current price unchanged.
                        if(fullScreenVideoAd.getECPM() > 0){
                            setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM()/100.0);
                        }
                        // onAdLoaded fires only after the ad and its price are stored, so a
                        // listener that shows the ad at once finds them set.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } else {
                        loadNext();
                        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        //加载
    @Override
        protected void loadAd() {
        // The request runs inside runWithLoadManager instead of being called directly; that
        // wrapper comes from the parent class.
        runWithLoadManager( ()->{
           loadVideoAd();
        });
        }
    //显示
    @Override
    protected void doShow(Activity activity) {
        // Returns without any listener callback when no ad is loaded, when the SDK reports the ad
        // as not enabled, or when activity is null.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
        if (activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                //点击
                @Override
                public void onAdClicked() {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
                //关闭
                @Override
                public void onPageDismiss() {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Every dismissal reports onRewardFinish before onAdClosed, including
                        // dismissals after a skip.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }
                //跳过视频
                @Override
                public void onSkippedVideo() {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
                //播放结束
                @Override
                public void onVideoPlayEnd() {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    // Play errors are only logged, and the listener is not told.
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }
                //开始
                @Override
                public void onVideoPlayStart() {
                    AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The listener's shown event is tied to the start of video playback.
                        adListener.onAdShowed();
                    }
                }
            });
            // showLandscape(false) requests portrait playback.
            KsVideoPlayConfig mGlobalHttpHeaderId = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A mutedConfig of 0 keeps the SDK's default sound, 1 mutes the video, and any other
            // value turns sound on.
            if (mutedConfig != 0) {
                mGlobalHttpHeaderId.setVideoSoundEnable(mutedConfig != 1);// 设置视频静音效果
            }
            fullScreenVideoAd.showFullScreenVideoAd(activity, mGlobalHttpHeaderId);
        }
    }
}
    @Override
    protected AdSourceType getAdSourceType() {
        // This full-screen source is reported as REWARD_VIDEO, which matches the onRewardFinish
        // call made on dismissal.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad's runtime class by reflection and casts it to AdInfo.
        // It fails with NullPointerException before any load and with NoSuchFieldException if that
        // class has no such field, and the throws clause passes both to the caller.
        Class<?> cls = fullScreenVideoAd.getClass();
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true marks this source as supplying its own eCPM, which the load callback sets
        // from getECPM.
        return true;
    }
}
