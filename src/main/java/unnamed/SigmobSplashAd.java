/*
 * Loads and shows a Sigmob splash ad for one ad position and turns the SDK's splash callbacks into
 * calls on the shared adListener. loadAd builds the request, attaches the listener and starts
 * loading, using the bid token when bidding applies. doShow later puts the ad into the params
 * container, and destroy releases it. The splashAd field is the state these three methods share,
 * so doShow does nothing before a load or after destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAd extends SigmobBiddingAdLoader {
    /**
     * Set by loadAd and cleared by destroy; doShow reads it only when it is non-null.
     */
    private WindSplashAD splashAd;

    public SigmobSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, adUnitId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The third request argument is passed as null; the user id comes from
        // makeRewardCallbackUserid.
        WindSplashAdRequest request = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(),null);
        request.setDisableAutoHideAd(false);//开屏是否自动隐藏
        // Integer division truncates bestWaiting, so 3500 becomes 3 and any value below 1000
        // becomes 0.
        request.setFetchDelay((int) (bestWaiting / 1000L));//设置开屏广告最大等待时间，单位为秒
        // Every callback that forwards an event checks adListener for null first, so a loader
        // without a listener still loads and shows.
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdClick(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    // Closing reports onRewardFinish before onAdClosed, so listeners always
                    // receive the two in that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                String errMsg = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // A null error keeps the default text; otherwise the message is the error code, a
                // separator and the error's toString.
                if (windAdError != null) {
                    errMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + windAdError.toString();
                }
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // loadNext runs before the failure is recorded, and loadFailStat receives the same
                // composed message that was logged.
                loadNext();
                loadFailStat(errMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShow(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // A show error is forwarded as onAdShowFailed only, with no log line and without using
            // the error details.
            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // A skip raises no adListener call; a close event, if the SDK sends one, is what
            // reports the end.
            @Override
            public void onSplashAdSkip(String s) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });

        //竞价模式下有竞价信息时带上它发起请求
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            splashAd.loadAd(bidToken);
        }else{
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent cleanup runs first, then the SDK object is destroyed and the reference
        // cleared so later doShow calls become no-ops.
        super.destroy();
        if(splashAd != null){
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If the ad is not ready, nothing is shown and no show-failure callback is raised from
        // here.
        if(splashAd != null && splashAd.isReady()) {
            // The ad is placed in the container supplied by the worker params, not in the given
            // activity.
            splashAd.show(params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports SPLASH, whatever the position config says.
        AdSourceType r = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return r;
    }

}
