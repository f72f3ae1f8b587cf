/*
 * Loads and shows one native ad from the TTAdSdk ad SDK for an ad position, on top of the shared
 * bidding loader. loadAd builds an ad slot and requests one ad. On success it keeps the first ad,
 * records its request ids, wraps it and tells the listener. On an error or an empty result it
 * moves to the next source and records a load failure. doShow renders the wrapped view, destroy
 * releases the SDK ad before the base cleanup, and the bid token and advertiser information come
 * from the same slot settings and the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAdLoader extends BaseCsjBiddingLoader {
    /**
     * Set only by a successful load and null before that; destroy checks for null, but
     * getMediaExtraJson needs a loaded ad.
     */
    private TTNativeAd ttNativeAd;

    /**
     * 构造函数
     */
    public ToutiaoNativeAdLoader(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String page) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, page);
    }

    /**
     * Builds a request for exactly one native ad for positionId with a 600x257 accepted image
     * size. When a bid response is present in bidAdm it is attached with withBid. Both loadAd and
     * getBidToken call this, so the token and the load describe the same slot.
     */
    private AdSlot buildAdSlot(){
        long start = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // The base class adds its bidding ids to the same builder before it is built.
        applyBiddingIds(builder);
        AdSlot rst = builder.build();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044803497L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        //创建原生广告请求类型参数AdSlot
        AdSlot adSlot = buildAdSlot();

        //请求广告
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String message) {
                long start = System.currentTimeMillis();
                // Moves on to the next source first, then records the error code and message as a
                // load failure.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) +message);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1698044803497L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long start = System.currentTimeMillis();
                // A null or empty list counts as a failure, handled the same way as onError.
                if(list==null||list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1698044803497L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the ad count of 1 set in the slot.
                ttNativeAd = list.get(0);
                // Request ids are taken from the ad's media extra info before the wrapper is
                // created.
                applyRequestIds(ttNativeAd.getMediaExtraInfo());
                // The wrapper receives this loader as well as the listener and is stored in the
                // inherited nativeAdData field.
                nativeAdData = new CsjNativeAdWrapper(ttNativeAd, adListener, ToutiaoNativeAdLoader.this);
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener is optional; the load still completes and the wrapper is kept
                // without it.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1698044803497L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044803497L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // Guards against destroy running before any ad has loaded.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        // Base cleanup runs only after the SDK ad has been released.
        super.destroy();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044803497L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        //在获取到广告后展示
        renderNativeView();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044803497L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // The advertiser information is the JSON object read out of the loaded ad, and any
        // reflection failure propagates to the caller.
        Object object = getMediaExtraJson();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044803497L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Reads a JSON object that the ad keeps internally. It looks up a declared field of the ad's
     * superclass by name, makes it accessible, and calls a no-argument declared method on that
     * field's value. A missing ad, a missing field or method, or a result that is not a JSONObject
     * is thrown to the caller. It therefore requires a successful load first.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long start = System.currentTimeMillis();
        // getSuperclass is used because the field is looked up on the parent of the concrete ad
        // class, not on the class itself.
        Class<?> superclass = ttNativeAd.getClass().getSuperclass();
        Field field = superclass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object o = field.get(ttNativeAd);
        // getDeclaredMethod finds only methods declared on the value's own class, not inherited
        // ones.
        Method method = o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject call = (JSONObject) method.invoke(o);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044803497L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return call;
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        //Adslot创建请同初始化ad
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044803497L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }


}
