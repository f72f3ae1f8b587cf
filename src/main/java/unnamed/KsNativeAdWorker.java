/*
 * Loads one native ad for a position through the KsAdSDK load manager and hands it to the shared
 * ad listener. loadAd passes requestNativeAd to runWithLoadManager, and the SDK then answers
 * through a single listener. On failure the listener moves to the next source with loadNext and
 * records a failure stat. On success it keeps the first ad in nativeAd, updates the placement
 * request id from its media extra info, stores a NativeAdWrapper in nativeAdData, and fires
 * onAdLoaded. getAdvertisersInformation reads from nativeAd, so it depends on a successful load
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手原生广告加载器。
 * <p>
 * 继承 {@link KsBiddingLoader}，通过 {@link KsAdSDK#getLoadManager()} 的 {@link KsLoadManager} 加载原生广告。
 * 加载完成的广告数据包装为 {@link NativeAdWrapper}。
 */
public class KsNativeAdWorker extends KsBiddingLoader {
    /**
     * Set only in onNativeAdLoad when the first list entry is non-null; it stays null before that.
     */
    private KsNativeAd nativeAd;

    /**
     * All arguments go straight to KsBiddingLoader; this class adds only the nativeAd field.
     */
    public KsNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String req_id) {
        super(context, adSource, item, adListener, params, req_id);
    }

    /**
     * Wraps requestNativeAd in a lambda for runWithLoadManager instead of calling it directly.
     */
    @Override
    protected void loadAd() {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803412L;
        long methodElapsed = -1;
        try {
            {
                runWithLoadManager(() -> {
                    requestNativeAd();
                });
            }
        } finally {
            // Runs even when the body throws, so slow calls that fail are still reported.
            methodElapsed = System.currentTimeMillis() - methodTime;
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void requestNativeAd() {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803412L;
        long methodElapsed = -1;
        try {
            {
                // The request is built from the parent's buildScene(); results arrive only through
                // the listener below.
                KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        long methodTime = System.currentTimeMillis();
                        long methodTimeout = 1698044803411L;
                        long methodElapsed = -1;
                        try {
                            {
                                AppLogger.infoQuiet(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                loadNext();
                                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                            }
                        } finally {
                            methodElapsed = System.currentTimeMillis() - methodTime;
                            if (methodElapsed > methodTimeout) {
                                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                        long methodTime = System.currentTimeMillis();
                        long methodTimeout = 1698044803411L;
                        long methodElapsed = -1;
                        try {
                            {
                                // A null list, an empty list and a null first element all count as
                                // failure. They take the same loadNext path as onError but record
                                // a fixed decoded reason and write no log.
                                if (list == null || list.isEmpty() || list.get(0) == null) {
                                    loadNext();
                                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    // Only the first ad is kept; any further entries in the list
                                    // are ignored.
                                    nativeAd = list.get(0);
                                    // Runs before the wrapper is built and listeners are notified,
                                    // so the request id is updated by the time onAdLoaded fires.
                                    updatePlacementRequestId(nativeAd.getMediaExtraInfo());
                                    nativeAdData = new NativeAdWrapper(nativeAd, adListener);
                                    // adListener may be null; the ad and wrapper are still stored
                                    // in that case.
                                    if (adListener != null) {
                                        adListener.onAdLoaded();
                                    }
                                }
                            }
                        } finally {
                            methodElapsed = System.currentTimeMillis() - methodTime;
                            if (methodElapsed > methodTimeout) {
                                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            }
        } finally {
            methodElapsed = System.currentTimeMillis() - methodTime;
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803412L;
        long methodElapsed = -1;
        try {
            {
                renderNativeView();
            }
        } finally {
            methodElapsed = System.currentTimeMillis() - methodTime;
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803412L;
        long methodElapsed = -1;
        try {
            {
                // 通过反射读取广告对象内部的 AdInfo
                Field field = nativeAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Needed so get succeeds when the field is not public.
                field.setAccessible(true);
                AdInfo adInfo = (AdInfo) field.get(nativeAd);
                return adInfo;
            }
        } finally {
            methodElapsed = System.currentTimeMillis() - methodTime;
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803412L;
        long methodElapsed = -1;
        try {
            {
                return true;
            }
        } finally {
            methodElapsed = System.currentTimeMillis() - methodTime;
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
