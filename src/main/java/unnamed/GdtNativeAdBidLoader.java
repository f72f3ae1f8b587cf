/*
 * Loads one native feed ad from the com.qq.e SDK for a bidding slot and reports its eCPM and
 * request id to the base loader. It also forwards bid win and loss notices, showing, resuming and
 * destroying to that ad. loadAd registers a listener whose success path wraps the first returned
 * ad into nativeAdData and signals adListener. Empty results and errors go to loadNext instead.
 * The loaded ad stays in adData, and later methods read it; most skip their ad call while it is
 * null, so they depend on a finished load.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 信息流竞价加载器
 */
public class GdtNativeAdBidLoader extends RewardVideoBidLoader {
    /**
     * Passes every argument unchanged to the base loader, which owns positionId, bidToken,
     * adListener and the other fields used here.
     */
    public GdtNativeAdBidLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {

        long s = System.currentTimeMillis();

        // The SDK calls back through this listener, which alone sets adData, nativeAdData and
        // loadSucceed.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long s = System.currentTimeMillis();

                // A null or empty list counts as no fill and hands control to the next source
                // through loadNext.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    // 只打印日志
                    long it = System.currentTimeMillis() - s;
                    if (it > 1698044804089L) {
                        System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                //只用第一条广告
                adData = list.get(0);
                // Sends the first ad's eCPM and its level to the base loader, where they are used
                // for bidding.
                updateEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                // Takes the request id from the ad's extra info.
                applyPlacementRequestId(adData.getExtraInfo());

                VideoOption videoOption = null;
                // For mutedConfig, 0 leaves videoOption null so the SDK defaults apply, 1 mutes
                // both auto-play and the detail page, and any other value such as 2 unmutes both.
                if (mutedConfig != 0) {
                    boolean muted;
                    if (mutedConfig == 1) {
                        muted = true;
                    } else {
                        muted = false;
                    }
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)//视频在自动播放时是否静音
                            .setDetailPageMuted(muted)   //视频在详情页播放时是否静音
                            .build();
                }

                // Wraps the ad for display; doShow later attaches its show listener to this
                // wrapper.
                nativeAdData = new GdtNativeAdWrapper(adData, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // The wrapper and the success flag are set before adListener.onAdLoaded, so a
                // listener that reacts at once sees a ready ad.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                //只打印日志
                long it = System.currentTimeMillis() - s;
                if (it > 1698044804089L) {
                    System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long s = System.currentTimeMillis();
                // Sends a loss notice first, then logs the SDK error code and message, moves to
                // the next source and records the failure statistic.
                sendLossNotice("", 0, 3);
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long it = System.currentTimeMillis() - s;
                if (it > 1698044804089L) {
                    System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        // With a bid token the ad is built for the bidding request; without one the plain
        // constructor is used.
        if (!TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bidToken);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        }
        // Asks for a single ad, which matches onADLoaded keeping only the first entry.
        nativeUnifiedAD.loadData(1);

        long it = System.currentTimeMillis() - s;
        if (it > 1698044804090L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until onADLoaded gets a non-empty list; the bidding, reflection and lifecycle methods
     * below all read it.
     */
    private NativeUnifiedADData adData;

    /**
     * Passes i as the first argument and s as the third to sendLossNotification, with a fixed 1 in
     * between, after a debug log of the source type, position and both values.
     */
    @Override
    protected void sendBiddingLossResult(String s, int i) {
        long s1 = System.currentTimeMillis();
        if (adData != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            adData.sendLossNotification(i, 1, s);
        } else {
            long it = System.currentTimeMillis() - s1;
            if (it > 1698044804090L) {
                System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long it = System.currentTimeMillis() - s1;
        if (it > 1698044804090L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Before rendering, puts a dispatcher that forwards to adListener onto the wrapper; onAdShowed
     * only defers to the parent dispatcher. renderNativeInteraction runs even when nativeAdData is
     * null.
     */
    @Override
    protected void doShow(Activity activity) {
        long s = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerDispatcher(adListener, null) {
                @Override
                public void onAdShowed() {
                    long s = System.currentTimeMillis();
                    super.onAdShowed();
                    long it = System.currentTimeMillis() - s;
                    if (it > 1698044804090L) {
                        System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long it = System.currentTimeMillis() - s;
        if (it > 1698044804090L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long s = System.currentTimeMillis();
        Object it = readAdvertisersInformation();
        long it$1 = System.currentTimeMillis() - s;
        if (it$1 > 1698044804090L) {
            System.out.println(it$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return it;
    }

    /**
     * Follows three private fields by reflection: one on adData's class, one on the class of that
     * value, and one declared on the superclass of the next value's class. It needs a loaded
     * adData and casts the last value to JSONObject, so a null along the chain or a value of
     * another type throws.
     */
    protected JSONObject readAdvertisersInformation() throws Throwable {
        long s = System.currentTimeMillis();
        Class<?> dt = adData.getClass();
        Object it = ReflectUtil.getFieldValue(adData, dt, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> dt$1 = it.getClass();
        Object it$1 = ReflectUtil.getFieldValue(it, dt$1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> dt$2 = it$1.getClass();
        Object it$2 = ReflectUtil.getFieldValue(it$1, dt$2.getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long it$3 = System.currentTimeMillis() - s;
        if (it$3 > 1698044804090L) {
            System.out.println(it$3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (JSONObject)it$2;
    }

    @Override
    public boolean isSupportCache() {
        long s = System.currentTimeMillis();
        long it = System.currentTimeMillis() - s;
        if (it > 1698044804090L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long s = System.currentTimeMillis();
        long it = System.currentTimeMillis() - s;
        if (it > 1698044804090L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void sendBiddingWinResult() {
        long s = System.currentTimeMillis();
        if (adData != null) {
            // Sends the price from getWinNoticePrice to the SDK, but only when an ad was loaded.
            adData.sendWinNotification(getWinNoticePrice());
        }
        long it = System.currentTimeMillis() - s;
        if (it > 1698044804090L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long s = System.currentTimeMillis();
        // Runs the base cleanup before destroying the SDK ad object.
        super.destroy();
        if (adData != null) {
            adData.destroy();
        }
        long it = System.currentTimeMillis() - s;
        if (it > 1698044804090L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long s = System.currentTimeMillis();
        // Runs the base resume first, then resumes the loaded ad if there is one.
        super.onResume();
        if (adData != null) {
            adData.resume();
        }
        long it = System.currentTimeMillis() - s;
        if (it > 1698044804090L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
