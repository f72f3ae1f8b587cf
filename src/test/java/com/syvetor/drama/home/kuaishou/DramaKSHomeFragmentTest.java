package com.syvetor.drama.home.kuaishou;

import android.os.Looper;
import android.view.View;

import com.syvetor.drama.EmptyBackend;
import com.syvetor.drama.R;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Kuaishou channel: the home tab DramaMainPresenter.requestTab creates when homeType != 1, hosted in
 * MainActivity's container. Before it builds the Kuaishou tube page it asks DataCenter.checkMemberAccess, which
 * answers only once a config is read; the config answer can't be read (FileUtils2.decompressToString's hidden
 * charset), so the channel page waits there.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaKSHomeFragmentTest {

    @Test
    public void channelWaitsForTheMemberCheckOnTheUnreadableConfig() throws Exception {
        try (EmptyBackend backend = new EmptyBackend()) {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            DramaKSHomeFragment channel = new DramaKSHomeFragment();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, channel).commitNow();
            for (int i = 0; i < 30 || (i < 100 && backend.requests.get() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            assertTrue(backend.requests.get() > 0);
            assertEquals(View.VISIBLE, channel.requireView().findViewById(R.id.page_loading).getVisibility());
            assertNull(channel.getChildFragmentManager().findFragmentById(R.id.container_layout));
            backend.settleDataCenter();
        }
    }
}
