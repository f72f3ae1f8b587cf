package com.syvetor.drama.home.kuaishou;

import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Kuaishou channel (job 3): the home tab DramaMainPresenter.requestTab creates when homeType != 1, hosted in
 * MainActivity's container. Before it builds the Kuaishou tube page it asks DataCenter.checkMemberAccess, which
 * answers only once a config is read; the config answer can't be read (FileUtils2.decompressToString's hidden
 * charset), so the channel page waits there.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaKSHomeFragmentTest {

    @Test
    public void channelWaitsForTheMemberCheckOnTheUnreadableConfig() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            DramaKSHomeFragment channel = new DramaKSHomeFragment();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, channel).commitNow();
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            assertTrue(requests.get() > 0);
            assertEquals(View.VISIBLE, channel.requireView().findViewById(R.id.page_loading).getVisibility());
            assertNull(channel.getChildFragmentManager().findFragmentById(R.id.container_layout));
            // let DataCenter's last config request end, so no later test finds it still loading
            AtomicBoolean settled = new AtomicBoolean();
            DataCenter.getInstance().userMode(mode -> {
                settled.set(true);
                return null;
            });
            for (int i = 0; i < 100 && !settled.get(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
    }
}
