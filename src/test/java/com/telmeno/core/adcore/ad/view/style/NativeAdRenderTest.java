package com.telmeno.core.adcore.ad.view.style;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.IAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.CsjNativeAdWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 穿山甲原生广告经 CsjNativeAdWrapper 与样式工厂渲染进界面，展示回调到达监听 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdRenderTest {

    @Test
    public void csjNativeAdRendersIntoStyleAndReportsShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);

        List<TTNativeAd> loaded = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeAd(new AdSlot.Builder().setCodeId("1").build(),
                new TTAdNative.NativeAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onNativeAdLoad(List<TTNativeAd> ads) {
                        loaded.addAll(ads);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());

        List<String> events = new ArrayList<>();
        CsjNativeAdWrapper ad = new CsjNativeAdWrapper(loaded.get(0), new IAdListener() {
            public void onAdShowed() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdShowFailed() { events.add("fail"); }
            public void onAdClosed() { events.add("close"); }
        }, null);
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(1, activity, parent, ad);
        ViewGroup adView = render.getAdContainer();
        parent.addView(adView);
        render.setNativeDate(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // 广告没有图片：工厂选无大图样式
        assertTrue(render instanceof NativeAdStyleNoneBanner);
        assertNotNull(adView.findViewById(R.id.sub_title));
        assertSame(render, render.getBannerContainer().getTag(R.id.tag_native_render));
        assertEquals("show", events.get(0));
        render.getClickView().performClick();
        assertEquals("click", events.get(events.size() - 1));
    }
}
