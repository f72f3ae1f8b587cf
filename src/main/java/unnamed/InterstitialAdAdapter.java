/*
 * Wraps a third-party unified interstitial ad object (com.qq.e library) so the surrounding bid
 * loader can load, price, show and release it. loadAd first requires an activity, then builds the
 * SDK object, with or without a bid token, and applies the mute option. It then starts the load,
 * and the SDK's callbacks report price, load, exposure, click and close back through adListener.
 * The interstitialAd field is shared by every method. It stays null until loadAd reaches the SDK
 * constructor, so the bidding, show, destroy and advertiser-info calls only act on an ad after a
 * load has started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 对接gdt插屏
 */
public class InterstitialAdAdapter extends RewardVideoBidLoader {


    /**
     * Assigned only in loadAd after the activity check passes, so it is null before loading or
     * when no activity was found. The bidding, show and destroy methods skip their SDK calls while
     * it is null, but fetchAdvertiserInfo dereferences it without a check.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Only forwards its arguments to the superclass; no SDK object is created here, since that
     * needs an activity and happens in loadAd.
     */
    public InterstitialAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804097L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void sendBiddingLossResult(String reason,int mLoseReason) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            // The log line joins the source type, position id, reason text and reason code so a
            // loss can be traced per placement.
            AppLogger.debug(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+reason+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+mLoseReason);
            interstitialAd.sendLossNotification(mLoseReason, 1, reason);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804097L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendBiddingWinResult() {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
	     interstitialAd.sendWinNotification(getWinNoticePrice());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804097L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804097L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad is built from an activity, so without one the load is abandoned. The code
        // logs, moves on with loadNext, records a failure stat, shows a toast in debug mode and
        // returns with interstitialAd still null.
        if (resolveActivity() == null){
            String errorInfo = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.infoQuiet(AD_LOG_TAG, errorInfo);
            loadNext();
            loadFailStat(errorInfo);
            if (com.telmeno.core.adcore.core.AdConfigManager.isDebugMode()) {
                Toast.makeText(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId+" "+ errorInfo, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804097L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The anonymous listener reads the outer interstitialAd field in its callbacks. That field
        // is assigned before loadAD is called, so it is set by the time onADReceive runs.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                //  广告数据加载成功
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and price level come from the loaded SDK ad, and its extra info is passed
                // on to applyPlacementRequestId before the load is announced.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // loadSucceed is set before adListener.onAdLoaded runs, so the listener already
                // sees the flag as true.
                loadSucceed = true;
                // Each callback checks adListener for null, so the adapter still works without a
                // listener and only its notifications are dropped.
                if (InterstitialAdAdapter.this.adListener != null) {
                    InterstitialAdAdapter.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                // 视频素材文件已经下载完成
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // 广告加载失败
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // A failed load reports a loss through the superclass with empty reason text, 0 as
                // the second argument and 3 as the third, then hands over to the next source with
                // loadNext.
                InterstitialAdAdapter.this.sendLossNotice("" ,  0,  3);
                loadNext();
                // The failure stat text starts with the SDK error code, followed by a fixed
                // separator and the error message.
                loadFailStat(error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                // 广告曝光
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialAdAdapter.this.adListener != null) {
                    InterstitialAdAdapter.this.adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                // 广告被点击
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialAdAdapter.this.adListener != null) {
                    InterstitialAdAdapter.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {

                // This method is invoked when an ad leaving application.
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                // 广告被关闭
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.infoQuiet(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialAdAdapter.this.adListener != null) {
                    InterstitialAdAdapter.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                // 广告渲染成功
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                // 广告渲染失败
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698044804097L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The activity is resolved again here rather than reusing the value checked above.
        Activity activity = resolveActivity();
        // TextUtils.isEmpty is true for both null and "", so either case uses the plain
        // constructor. Any other token uses the bidding constructor, with null as its fourth
        // argument and the token last.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener, null, bidToken);
        }
        // The video option is set after the SDK object exists and before loadAD starts the
        // request.
        applyVideoOption();
        interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804097L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Maps mutedConfig onto the SDK video option. A value of 0 leaves the SDK defaults, 1 mutes
     * both autoplay and the detail page, and any other value, for example 2, gives isMuted false
     * and so unmutes both.
     */
    private void applyVideoOption() {
        long currentTimeMillis = System.currentTimeMillis();
        // The guard makes this a no-op when called before loadAd has created the ad.
        if (interstitialAd != null) {
            // 0 时不设置视频选项，1 时静音播放
            if (mutedConfig != 0) {
                boolean isMuted = mutedConfig == 1;
                VideoOption mVideoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(isMuted)
                        .setDetailPageMuted(isMuted)
                        .build();
                interstitialAd.setVideoOption(mVideoOption);
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804097L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            // The video option is applied again right before showing, so the mutedConfig value at
            // show time is the one in effect.
            applyVideoOption();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804097L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /********************************************* 投放adn数据Hook实现 *********************************************/
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject advertisersInformation =  fetchAdvertiserInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804097L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersInformation;
    }

    /**
     * Reaches a JSONObject by reading seven nested fields through ReflectUtil. The first read uses
     * the ad's grandparent class and the last uses the wrapper's superclass, while the others use
     * each object's own class. It needs interstitialAd to be non-null, and any null link in the
     * chain makes the next getClass call throw, which callers receive through throws Throwable.
     */
    protected JSONObject fetchAdvertiserInfo() throws Throwable  {
        long currentTimeMillis = System.currentTimeMillis();
        Object product = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDelegate = ReflectUtil.getFieldValue(product, product.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adController = ReflectUtil.getFieldValue(adDelegate, adDelegate.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adManager = ReflectUtil.getFieldValue(adController, adController.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adEntity = ReflectUtil.getFieldValue(adManager, adManager.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDataWrapper = ReflectUtil.getFieldValue(adEntity, adEntity.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final field value is cast to JSONObject, so a value of another type raises
        // ClassCastException instead of returning.
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(adDataWrapper, adDataWrapper.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804097L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
