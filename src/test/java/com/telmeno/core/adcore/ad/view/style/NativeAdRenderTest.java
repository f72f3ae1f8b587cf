package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
// 独立沙箱（NATIVE 图形模式）：应用启动代码的单例会留住先建的 Application，与 AppStartTest 同沙箱时互相影响
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class NativeAdRenderTest {

    @Test
    public void csjNativeAdRendersIntoStyleAndReportsShow() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);

        List<TTNativeAd> loaded = new ArrayList<>();
        // The load must deliver exactly one ad, or the later get(0) and the size check fail.
        TTAdSdk.getAdManager().createAdNative(context).loadNativeAd(new AdSlot.Builder().setCodeId("1").build(),
                new TTAdNative.NativeAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onNativeAdLoad(List<TTNativeAd> ads) {
                        loaded.addAll(ads);
                    }
                });
        // Runs any callback the load posts to the main looper before the size check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());

        List<String> events = new ArrayList<>();
        // Only show, click, fail and close are recorded, in the order they arrive.
        CsjNativeAdWrapper ad = new CsjNativeAdWrapper(loaded.get(0), new IAdListener() {
            public void onAdShowed() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdShowFailed() { events.add("fail"); }
            public void onAdClosed() { events.add("close"); }
            public void onAdLoaded() { }
            public void onAdFailed(String msg) { }
            public void onRewardFinish() { }
            public void onSkippedVideo() { }
            public void onStimulateSuccess() { }
            public void onVideoFinish() { }
        }, null);
        // Style 1 is asked for, but the factory picks the render class from the ad itself, as the
        // no-image assert below shows.
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(1, context, parent, ad);
        ViewGroup adView = render.getAdContainer();
        parent.addView(adView);
        render.setNativeDate(ad);
        // The show event arrives only within this run, so any delay before it is reported must
        // stay under 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // 广告没有图片：工厂选无大图样式
        assertTrue(render instanceof NativeAdStyleNoneBanner);
        assertNotNull(adView.findViewById(R.id.sub_title));
        // The render tags the banner container with itself under tag_native_render, so the render
        // can be found again from the view.
        assertSame(render, render.getBannerContainer().getTag(R.id.tag_native_render));
        // show must come first, before the click below.
        assertEquals("show", events.get(0));
        render.getClickView().performClick();
        // Checked as the last event, so events added before the click do not matter.
        assertEquals("click", events.get(events.size() - 1));
    }
}
