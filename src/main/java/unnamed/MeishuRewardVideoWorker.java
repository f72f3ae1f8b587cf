/*
 * Loads and shows a Meishu SDK reward video for the base reward worker. loadAfterInit builds one
 * RewardVideoAdListener and starts a RewardVideoLoader. SDK callbacks are turned into the
 * inherited adListener events and set the source price and statistics. adShown is set by doShow
 * and decides how a later SDK error is handled: as a show failure, or as a load failure that hands
 * the slot to the next source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.Map;

public class MeishuRewardVideoWorker extends BaseRewardAdWorker {

    private RewardVideoAd rewardVideoAd;
    private RewardVideoLoader rewardVideoLoader;
    /**
     * Becomes true only when doShow has a ready ad to play, and it is never reset.
     */
    private boolean adShown = false;

    public MeishuRewardVideoWorker(Context context, AdSource gmAdSource, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adWorkerListener, AdWorkerParams params, String userId) {
        super(context, gmAdSource, positionConfigBean, adWorkerListener, params,userId);
    }


    @Override
    public void loadAfterInit() {
        // Returns without creating a loader, so rewardVideoAd stays null and a later doShow
        // reports a show failure.
        if (!isReadyToLoad()) {
            return;
        }

        RewardVideoAdListener listener = new RewardVideoAdListener() {
            @Override
            public void onAdLoaded(RewardVideoAd rewardVideoAd) {
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdError() {
                // Once showAd has been called, the error is reported as a show failure. Before
                // that, loading moves on through loadNext and records errorCode and errorMessage,
                // which hold whatever onAdPlatformError last stored.
                if (adShown) {
                    notifyShowFail(-1, "");
                } else {
                    loadNext();
                    loadFailStat(errorCode, String.format("", errorCode, errorMessage));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (adListener != null) {
                    // Both reward notifications fire together, with onRewardFinish first.
                    adListener.onRewardFinish();
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdReady(RewardVideoAd ad) {
                rewardVideoAd = ad;
                rewardVideoAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                // An empty eCPM string is treated as "0", so no price is set. Otherwise the value
                // is divided by 100: for example, "1500" gives a price of 15.0.
                Double eCPM = Double.valueOf(TextUtils.isEmpty(rewardVideoLoader.eCPM()) ? "0" : rewardVideoLoader.eCPM());
                if (eCPM > 0) {
                    setCurADSourceEcpmPrice(eCPM/100);
                }

                // getAderId is recorded into mStatisticsAdBean only when ad data exists. Any
                // exception it throws is dropped, so onAdLoaded is still reported.
                if (rewardVideoAd.getData() != null) {
                    try {
                        mStatisticsAdBean.setAderIds(rewardVideoAd.getData().getAderId());
                    } catch (Throwable e) {
                        // ignore
                    }
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                // Only stores the details for onAdError, which reports the failure if it follows.
                errorCode = error.getCode();
                errorMessage = error.getMessage();
            }


            @Override
            public void onAdRenderFail(String s, int i) {
                // The SDK passes the message first and the code second, so they are swapped to
                // match notifyShowFail's code-then-message order.
                notifyShowFail(i, s);
            }
        };
        rewardVideoLoader = new RewardVideoLoader(adContext, positionId, listener);
        rewardVideoLoader.loadAd();
    }

    @Override
    public void doShow(Activity activity) {
        // If onAdReady has not supplied an ad, the show fails at once with code -1.
        if (rewardVideoAd != null) {
            adShown = true;
            rewardVideoAd.showAd();
        } else {
            notifyShowFail(-1, "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The loader exists only if loadAfterInit got past its readiness check.
        if (rewardVideoLoader != null) {
            rewardVideoLoader.destroy();
        }
    }
}
