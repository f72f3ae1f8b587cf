package com.syvetor.drama.play;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.settings.bean.ValidCache;
import com.syvetor.basis.componentprovider.syh.ConfigStore;
import com.syvetor.basis.utils.KeyValueStore;
import com.syvetor.drama.EmptyBackend;
import com.syvetor.drama.R;
import com.syvetor.drama.a.AHighEcpmPool;
import com.syvetor.drama.model.ProgressRedpack;
import com.syvetor.drama.model.RadarRedpack;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import unnamed.PercentStat;
import unnamed.ThresholdChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-play rewards: the radar red packet hands on an ad loaded in the high-eCPM pool; a watched red-envelope ad asks the backend for the award. */
@RunWith(RobolectricTestRunner.class)
public class InPlayRewardsTest {

    @After
    public void dropPosition() {
        ComponentManager.getInstance().getAdModule().putPositionConfig("", null);
    }

    @Test
    public void radarHandsOnTheLoadedPoolAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the pool's ad positions, named as the app decodes them, as the server configures them
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9001");
        item.setAdType(6);
        item.setAdPlatform("");
        item.setEcpm(1500);
        PositionConfigBean position = new PositionConfigBean();
        position.setAdConfig(Collections.singletonList(item));
        ComponentManager.getInstance().getAdModule().putPositionConfig("", position);

        RadarRedPacketsView view = new RadarRedPacketsView(activity);
        List<ValidCache> found = new ArrayList<>();
        view.setValidCacheCallback(cache -> {
            found.add(cache);
            return Unit.INSTANCE;
        });
        view.start(packetAtFirstOfThreeCircles());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("1/3", ((TextView) view.findViewById(R.id.tv_circle)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(found.size() > 0);
        assertEquals(1500, found.get(0).getEcpm(), 0);
        assertEquals(found.get(0).getAwardId(), AHighEcpmPool.Companion.getInstance().collectValidCaches().iterator().next().getAwardId());

        // a radar started again and stopped runs no scheduled scan
        RadarRedPacketsCenter center = RadarRedPacketsCenter.getInstance();
        center.stop();
        center.startScanRedPacked();
        center.stop();
        found.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(found.toString(), found.isEmpty());
    }

    @Test
    public void radarThresholdWithoutStoredEcpmsIsNotMet() {
        ConfigStore.saveConfigJson("{\"ecpms\":\"\"}");
        PercentStat lastOne = new PercentStat();
        lastOne.recentTimes = 1;
        lastOne.beyondPercent = "100";
        try {
            assertFalse(ThresholdChecker.meetsThreshold(null, lastOne, "1500"));
        } finally {
            ConfigStore.saveConfigJson("");
        }
    }

    @Test
    public void progressRedEnvelopeResetMidCircleShowsNoFullTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);
        ProgressRedpack packet = new ProgressRedpack();
        packet.achieveCondition = new ProgressRedpack.ProgressCondition();
        packet.achieveCondition.requireCircles = 3;
        packet.achieveCondition.currCircle = 1;
        packet.achieveCondition.circleTime = 30;
        view.setRedEnvelope(packet);
        view.reset(); // as the player does when it closes
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_full_tip).getVisibility());
    }

    /** The player as the app opens it, laid out up to the hidden fragment path (DramaPlayActivityTest). */
    static DramaPlayActivity openPlayer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DramaPlayActivity.Companion.start("1001", "drama", 1, "", host);
        ActivityController<DramaPlayActivity> controller =
                Robolectric.buildActivity(DramaPlayActivity.class, shadowOf(host).getNextStartedActivity());
        assertThrows(HandlerException.class, controller::create);
        return controller.get();
    }

    /** A radar packet with one of its three 30-second circles done. */
    private static RadarRedpack packetAtFirstOfThreeCircles() {
        RadarRedpack packet = new RadarRedpack();
        packet.achieveCondition = new RadarRedpack.AchieveCondition();
        packet.achieveCondition.requireCircles = 3;
        packet.achieveCondition.currCircle = 1;
        packet.achieveCondition.circleTime = 30;
        return packet;
    }

    public static class StatusRecorder {
        final List<Integer> statuses = new ArrayList<>();

        @Subscribe
        public void onStatus(PlayStatus status) {
            statuses.add(status.status);
        }
    }

    @Test
    public void radarTapInThePlayerLoadsTheRebateAdAndResumes() throws Exception {
        try (EmptyBackend backend = new EmptyBackend()) {
            DramaPlayActivity player = openPlayer();
            player.applyRadarRedpackBean(packetAtFirstOfThreeCircles());
            shadowOf(Looper.getMainLooper()).idle();

            StatusRecorder recorder = new StatusRecorder();
            EventBus.getDefault().register(recorder);
            try {
                // a finished circle: the tap asks the player for the rebate ad, which answers and the radar goes on
                player.findViewById(R.id.iv_radar_red_envelope_cirque_view).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                assertTrue(recorder.statuses.toString(), recorder.statuses.contains(1));
            } finally {
                EventBus.getDefault().unregister(recorder);
            }
            backend.settleDataCenter();
        }
    }

    @Test
    public void watchedRedEnvelopeAdAsksTheBackendForTheAward() throws Exception {
        // a fresh install's store (the singleton keeps an earlier test's)
        Field store = KeyValueStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MovieTicketCallback screen = (MovieTicketCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MovieTicketCallback.class}, (proxy, method, args) -> method.getName().equals("getActivity") ? activity : null);
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        try {
            List<String> events = new ArrayList<>();
            new DramaPlayPresenter(screen).watchRedEnvelopeAd(7, 2, () -> {
                events.add("ad ready");
                return Unit.INSTANCE;
            }, award -> {
                events.add("award " + award);
                return Unit.INSTANCE;
            });
            for (int i = 0; i < 100 && events.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(events.toString(), 1, requests.get());
            // the answer is read under hidden (empty) names, so no award amount comes out of it
            assertEquals(List.of("ad ready", "award null"), events);
        } finally {
            server.stop(0);
        }
    }
}
