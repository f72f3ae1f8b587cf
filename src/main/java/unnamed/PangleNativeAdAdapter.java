/*
 * Loads one native ad through the ad SDK, wraps it and reports the outcome through the listener
 * framework inherited from BaseCsjBiddingLoader. loadAd builds a slot, requests the ad, and on
 * error or an empty result calls loadNext and records a failure. On success it keeps the first ad,
 * records its request ids, wraps it in CsjNativeAdWrapper and calls onAdLoaded. getBidToken builds
 * the same slot to ask the SDK for a bidding token, doShow delegates rendering, and getRawAdInfo
 * reads the ad's internal JSON by reflection, so it needs a loaded ad. Each method except the
 * constructor times itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class PangleNativeAdAdapter extends BaseCsjBiddingLoader {

    /**
     * Set only by a successful load; destroy checks it for null, but getRawAdInfo dereferences it
     * directly, so that call needs a prior load.
     */
    private TTNativeAd nativeAd;

    public PangleNativeAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    private AdSlot buildAdSlot() {
        long m;
        m = System.currentTimeMillis();
        // The same slot settings feed both the load request and the bidding token, so a change
        // here affects both.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.positionId).setSupportDeepLink(true).setImageAcceptedSize(600, 257).setNativeAdType(2);
        builder.setAdCount(1);// 请求的广告数量
        // The bid payload is attached only when it is non-empty.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }
        // Runs after the bid step and before build so its ids end up in the built slot.
        applyBiddingIds(builder);
        AdSlot build = builder.build();

        long elapsed = System.currentTimeMillis() - m;
        // Prints only when elapsed time exceeds this fixed threshold; every timed method here ends
        // with the same check.
        if (elapsed > 1698044803505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return build;
    }

    @Override
    protected void loadAd() {
        long m;
        m = System.currentTimeMillis();
        // The result is reported only through this listener, never through a return value.
        createAdNative2().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long m;
                m = System.currentTimeMillis();
                // Moves on to the next source first, then records the failure with the error code
                // and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[0], new byte[0]) + s);

                long elapsed = System.currentTimeMillis() - m;
                if (elapsed > 1698044803505L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long m;
                m = System.currentTimeMillis();
                // A null or empty list is handled like an error: next source, then a failure
                // record.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[0], new byte[0]));

                    long elapsed = System.currentTimeMillis() - m;
                    if (elapsed > 1698044803505L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
                // Only the first ad is kept, matching the slot's ad count of 1.
                PangleNativeAdAdapter.this.nativeAd = list.get(0);
                // Request ids are taken from the loaded ad's media extra info.
                applyRequestIds(PangleNativeAdAdapter.this.nativeAd.getMediaExtraInfo());
                PangleNativeAdAdapter.this.nativeAdData = new CsjNativeAdWrapper(PangleNativeAdAdapter.this.nativeAd, PangleNativeAdAdapter.this.adListener, PangleNativeAdAdapter.this);
                AppLogger.infoQuiet(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                // The listener may be null; the ad is still stored and wrapped in that case.
                if (PangleNativeAdAdapter.this.adListener != null) {
                    PangleNativeAdAdapter.this.adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - m;
                if (elapsed > 1698044803505L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1698044803505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void destroy() {
        long m;
        m = System.currentTimeMillis();
        TTNativeAd tTNativeAd = this.nativeAd;
        if (tTNativeAd != null) {
            // The SDK ad is released before the parent cleanup runs.
            tTNativeAd.destroy();
        }
        super.destroy();

        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1698044803505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long m;
        m = System.currentTimeMillis();
        // Rendering is handed to the inherited renderNativeInteraction with the given activity.
        renderNativeInteraction(activity);

        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1698044803505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long m;
        m = System.currentTimeMillis();
        // Any reflection failure in getRawAdInfo propagates to the caller as the declared
        // Throwable.
        JSONObject rawAdInfo = getRawAdInfo();

        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1698044803505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return rawAdInfo;
    }

    protected JSONObject getRawAdInfo() throws Throwable {
        long m;
        m = System.currentTimeMillis();
        // Reads a field declared on the ad object's superclass, makes it accessible, then calls a
        // no-argument method on that field's value to get the JSON; a missing field or method
        // throws.
        Field declaredField = this.nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.nativeAd);
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]), new Class[0]).invoke(obj, new Object[0]);

        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1698044803505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return jSONObject;
    }

    @Override
    protected String getBidToken() {
        long m;
        m = System.currentTimeMillis();
        TTAdManager adManager = TTAdSdk.getAdManager();
        // A fresh slot is built on every call, including the bid payload when one is present.
        AdSlot buildAdSlot = buildAdSlot();
        String biddingToken = adManager.getBiddingToken(buildAdSlot, false, 2);

        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1698044803505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return biddingToken;
    }
}
