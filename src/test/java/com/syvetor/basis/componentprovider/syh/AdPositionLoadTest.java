package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.settings.bean.AdParam;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdSourceFactory;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A rewarded ad position loads through the ad engine's Baidu loader, is shown, and reports back. */
@RunWith(RobolectricTestRunner.class)
public class AdPositionLoadTest {

    private static void assertPositionLoadsShowsAndRewards(String positionId, String adId, int adType, String platform) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        item.setAdPlatform(platform);
        PositionConfigBean position = new PositionConfigBean();
        position.setAdConfig(Collections.singletonList(item));
        ComponentManager.getInstance().getAdModule().putPositionConfig(positionId, position);

        List<String> events = new ArrayList<>();
        AdParam param = new AdParam();
        param.setContext(activity);
        param.setPositionId(positionId);
        AdLoader loader = ComponentManager.getInstance().getAdModule().createLoader(param);
        loader.setListener(new PluginCallbacks() {
            @Override public void onResumeDone() { events.add("loaded"); }
            @Override public void onCreateDone() { events.add("shown"); }
            @Override public void onDestroyDone() { events.add("reward"); }
            @Override public void onStartDone() { events.add("closed"); }
            @Override public void onMessage(String msg) { events.add("failed"); }
        });
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isReady());
        assertEquals(positionId, loader.getInfo().getKey());

        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "shown", "reward", "closed"), events);
    }

    @Test
    public void rewardPositionLoadsShowsAndRewards() {
        assertPositionLoadsShowsAndRewards("p1", "7001", 6, ""); // the platform name as the app decodes it
    }

    @Test
    public void sigmobRewardPositionLoadsThroughItsSource() {
        AdSourceFactory.register("sigmob", SigmobSource.class);
        assertPositionLoadsShowsAndRewards("p2", "9001", 2, "sigmob");
    }

    @Test
    public void kuaishouRewardPositionLoadsThroughItsSource() {
        AdSourceFactory.register("kuaishou", KuaiShouSource.class);
        assertPositionLoadsShowsAndRewards("p3", "8001", 9, "kuaishou");
    }
}
