package com.syvetor.drama.play.csj;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bytedance.sdk.dp.DPDrama;
import com.lanrovex.loader.DramaLoader;
import com.syvetor.drama.EmptyBackend;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.play.DramaPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DailyStateStore;
import unnamed.DramaListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The CSJ player, hosted as DramaPlayActivity hosts it. Its drama detail never arrives here (DataCenter's
 * config answer can't be read, and the content SDK's init in PangleContentADHelper decodes its app id with an empty
 * key), so the test takes the listener the fragment hands the drama page and plays the page's events through it.
 */
@RunWith(RobolectricTestRunner.class)
public class CSJDramaPlayFragmentTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void lockedEpisodeIsHeldAndAPlayedEpisodeIsRecorded() throws Exception {
        try (EmptyBackend backend = new EmptyBackend()) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
            fragment.dramaId = "7001";
            fragment.setDramaPlayCallBack(new Recorder());
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();

            DPDrama dp = new DPDrama();
            dp.id = 7001;
            dp.title = "drama";
            dp.coverImage = "";
            dp.total = 3;
            dp.index = 2;
            DramaProgress drama = new DramaProgress();
            drama.gzdpDrama = DramaLoader.Companion.toDramaItem(dp);
            drama.episodes = new ArrayList<>();
            drama.episodes.add(DramaProgress.Episode.create(1, false));
            drama.episodes.add(DramaProgress.Episode.create(2, false));
            drama.episodes.add(DramaProgress.Episode.create(3, true));
            DramaListener page = fragment.requestDramaDetailOnIGZDPDramaListener(drama);

            HashMap<String, Object> map = new HashMap<>();
            assertTrue(page.isNeedBlock(drama.gzdpDrama, 3, map));
            assertFalse(page.isNeedBlock(drama.gzdpDrama, 2, map));

            page.onVideoPlay(map);
            for (int i = 0; i < 100 && !events.contains("progress 2"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(events.toString(), events.contains("switched 2"));
            // the watch record went to the backend; its answer can't be read, so progress comes from the error path
            assertTrue(events.toString(), events.contains("progress 2"));
            assertTrue(backend.requests.get() > 0);
        }
    }

    @Test
    public void playTimeSavedOnLeavingAnEpisodeIsReadBackForThatEpisode() {
        DPDrama dp = new DPDrama();
        dp.id = 7002;
        dp.index = 2;
        DramaProgress drama = new DramaProgress();
        drama.gzdpDrama = DramaLoader.Companion.toDramaItem(dp);
        DailyStateStore.INSTANCE.saveStoredCount(drama, 45000L); // what onDestroyView does
        assertEquals(45000L, DailyStateStore.INSTANCE.getStoredCount(drama));
    }

    @Test
    public void timeSpentPausedIsLeftOutOfTheWatchedTime() {
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        DPDrama dp = new DPDrama();
        dp.id = 7003;
        dp.index = 1;
        DramaProgress drama = new DramaProgress();
        drama.gzdpDrama = DramaLoader.Companion.toDramaItem(dp);
        DramaListener page = fragment.requestDramaDetailOnIGZDPDramaListener(drama);
        HashMap<String, Object> map = new HashMap<>();

        page.onVideoSeek(0, 45000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.onVideoPause(map);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        page.onVideoResume(map);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        page.onVideoPause(map);
        assertEquals(50000L, fragment.getCumulativeViewsMiss());
    }

    private class Recorder implements DramaPlayActivity.DramaPlayListener {
        @Override public void onDramaLoaded(DramaProgress drama) { }
        @Override public void onDramaStarted() { }
        @Override public void onEpisodeUnlocked(DramaProgress.Episode episode) { }
        @Override public void onEpisodeLocked(DramaProgress.Episode episode) { }
        @Override public void onEpisodeSwitched(int selectEpisode) { events.add("switched " + selectEpisode); }
        @Override public void onRewardClaimed() { }
        @Override public void onProgressChanged(int progress) { events.add("progress " + progress); }
        @Override public void onDramaReady() { }
        @Override public void closeOnClick() { }
        @Override public void onDramaUnlocked(DramaProgress drama) { }
    }
}
