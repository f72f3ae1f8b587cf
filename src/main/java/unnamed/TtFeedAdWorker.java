/*
 * Loads one feed ad through the bytedance openadsdk as a BaseCsjBiddingLoader with render control
 * turned on. loadAd builds the request with buildAdSlot and sends it asynchronously. On success
 * the callback keeps the first ad, wraps it in a CsjNativeAdWrapper and notifies adListener; an
 * error or an empty result falls through to loadNext. doShow renders the native view, destroy
 * releases the SDK ad, and getBidToken builds the same slot to get a bidding token.
 * readAdvertiserInfo reflects into the loaded ad, so it needs a finished load; every method is
 * wrapped in the same timing block.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtFeedAdWorker extends BaseCsjBiddingLoader {
    /**
     * Set only in onFeedAdLoad and cleared in destroy. While it is null, readAdvertiserInfo throws
     * a NullPointerException.
     */
    private TTFeedAd feedAd;

    public TtFeedAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adStyle) {
        super(ctx, adsource, positionConfigItem, listener, adWorkerParams, adStyle);
        // Set in the constructor, before any buildAdSlot call, so every slot this worker builds
        // asks for render control.
        this.renderControlEnabled = true; // 接管渲染
    }

    /**
     * Shared by loadAd and getBidToken, so the token and the real request describe the same slot:
     * one ad, 640x320 images, vertical video, deeplink support and the reward callback user id and
     * extra data.
     */
    private AdSlot buildAdSlot() {
        long startTime_clet = System.currentTimeMillis();
        AdSlot build;
        try {
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId) // 广告代码位ID
                    .setSupportDeepLink(true) // 是否支持deeplink
                    .setAdCount(1) // 请求广告数量
                    .setImageAcceptedSize(640, 320)
                    .setUserID(makeRewardCallbackUserid()) // 用户id
                    .setMediaExtra(makeRewardCallbackExtraData())
                    .setOrientation(com.bytedance.sdk.openadsdk.TTAdConstant.VERTICAL); // 期望的视频播放方向
            // The base class adds its bidding ids to the builder here, before the optional bid and
            // build().
            applyBiddingIds(builder);
            if (this.renderControlEnabled) {
                builder.supportRenderControl(); // 接管买量广告的渲染
            }
            // TextUtils.isEmpty counts both null and "" as empty, so a load without a bid response
            // skips withBid and sends a plain request.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            build = builder.build(); // 配置广告参数
        }finally {
            long now_clet = System.currentTimeMillis();
            long delta_clet = now_clet - startTime_clet;
            if (delta_clet > 1698044803503L) {
                System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return build;
    }

    @Override
    protected void loadAd() {
        long startTime_clet = System.currentTimeMillis();
        try {
            // The listener is created before the request because the SDK calls it asynchronously
            // after loadFeedAd has returned. Each callback ends the load attempt either in success
            // or in loadNext.
            TTAdNative.FeedAdListener feedAdListener = new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int i, String s) {
                    long startTime_clet = System.currentTimeMillis();
                    try {
                        AppLogger.infoQuiet(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // Hands control to the next source first, then records the failure with
                        // the code and message joined into one string.
                        loadNext();
                        loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    }
                    finally {
                        long now_clet = System.currentTimeMillis();
                        long delta_clet = now_clet - startTime_clet;
                        if (delta_clet > 1698044803503L) {
                            System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    long startTime_clet = System.currentTimeMillis();
                    AppLogger.infoQuiet(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                    // Only the first ad is used because the slot asks for one. A null or empty
                    // list goes to loadNext but, unlike onError, records no failure stat.
                    if (list != null && !list.isEmpty()) {
                        feedAd = list.get(0);
                        nativeAdData = new CsjNativeAdWrapper(feedAd, adListener, TtFeedAdWorker.this);
                        // Request ids are taken from the returned ad's media extra info before
                        // listeners hear of the load, so they are in place when onAdLoaded runs.
                        applyRequestIds(list.get(0).getMediaExtraInfo());
                        // With no listener the ad is still stored and can be shown later.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        // This callback has no finally, so the timing check is repeated in each
                        // branch before its return.
                        long now_clet = System.currentTimeMillis();
                        long delta_clet = now_clet - startTime_clet;
                        if (delta_clet > 1698044803503L) {
                            System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    } else {
                        loadNext();

                        long now_clet = System.currentTimeMillis();
                        long delta_clet = now_clet - startTime_clet;
                        if (delta_clet > 1698044803503L) {
                            System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    }
                }
            };

            TTAdNative mTTAdNative = createAdNative2();
            // 创建feed广告请求参数AdSlot
            AdSlot adSlot = buildAdSlot();
            // 请求广告，调用feed广告异步请求接口
            mTTAdNative.loadFeedAd(adSlot, feedAdListener);
        }finally {
            long now_clet = System.currentTimeMillis();
            long delta_clet = now_clet - startTime_clet;
            if (delta_clet > 1698044803503L) {
                System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void destroy() {
        long startTime_clet = System.currentTimeMillis();
        try {
            // The base cleanup runs first. The SDK ad is then destroyed and nulled, so a second
            // destroy call skips it.
            super.destroy();
            if (feedAd != null) {
                feedAd.destroy();
                feedAd = null;
            }
        }finally {
            long now_clet = System.currentTimeMillis();
            long delta_clet = now_clet - startTime_clet;
            if (delta_clet > 1698044803503L) {
                System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime_clet = System.currentTimeMillis();
        try {
            // The activity is not used. Because render control is on, renderNativeView draws the
            // ad itself.
            renderNativeView();
        }finally {
            long now_clet = System.currentTimeMillis();
            long delta_clet = now_clet - startTime_clet;
            if (delta_clet > 1698044803503L) {
                System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    @Override
    protected Object getAdvertisersInformation()  throws Throwable{
        long startTime_clet = System.currentTimeMillis();
        try {
            // Any Throwable from the reflective lookup reaches the caller unchanged.
            return readAdvertiserInfo();
        }finally {
            long now_clet = System.currentTimeMillis();
            long delta_clet = now_clet - startTime_clet;
            if (delta_clet > 1698044803503L) {
                System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected JSONObject readAdvertiserInfo()  throws Throwable{
        long startTime_clet = System.currentTimeMillis();
        try {
            // 通过反射读取SDK内部对象上的广告主信息
            Field declaredField = feedAd.getClass().getSuperclass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Needed because a declared field may be private, and get() would otherwise throw
            // IllegalAccessException.
            declaredField.setAccessible(true);
            Object innerObject = declaredField.get(feedAd);
            Method method = innerObject.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A result that is not a JSONObject throws ClassCastException, while a null result is
            // passed back as null.
            JSONObject jsonObject = (JSONObject) method.invoke(innerObject);
            return jsonObject;
        }finally {
            long now_clet = System.currentTimeMillis();
            long delta_clet = now_clet - startTime_clet;
            if (delta_clet > 1698044803503L) {
                System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected String getBidToken() {
        long startTime_clet = System.currentTimeMillis();
        try {
            // Builds a fresh AdSlot on each call, so the token reflects the current positionId,
            // bidding ids and bidAdm.
            return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        }finally {
            long now_clet = System.currentTimeMillis();
            long delta_clet = now_clet - startTime_clet;
            if (delta_clet > 1698044803503L) {
                System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
