package com.syvetor.drama.play;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.EmptyBackend;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import unnamed.JsonCache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unlock choice dialog of the player: which button runs which unlock path. */
@RunWith(RobolectricTestRunner.class)
public class UnlockDramaDialogTest {

    @Test
    public void memberButtonKeepsDialogAndOpenRunsAdUnlockOnDismiss() {
        int[] runs = new int[3];
        UnlockDramaDialog dialog = new UnlockDramaDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        dialog.setOpenRunnable(() -> runs[0]++);
        dialog.setCloseRunnable(() -> runs[1]++);
        dialog.setGotoMemberRunnable(() -> runs[2]++);
        dialog.show(null, null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.iv_member).performClick();
        assertTrue(dialog.isShowing());
        assertArrayEquals(new int[]{0, 0, 1}, runs);

        dialog.findViewById(R.id.iv_open).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertArrayEquals(new int[]{1, 0, 1}, runs);
    }

    @Test
    public void closingThePlayersNoTicketDialogRefusesTheUnlockAndResumesPlay() throws Exception {
        try (EmptyBackend backend = new EmptyBackend()) {
            DramaPlayActivity player = InPlayRewardsTest.openPlayer();
            // the user's cached state, and the statistics the backend's answer holds (it can't be read here: hidden keys)
            JsonCache.write(new JSONObject().put("", new JSONObject("{\"firstUnlockAwardStatus\":0,\"withdrawGuide\":0}")));
            Field statistics = DataCenter.class.getDeclaredField("currentPage");
            statistics.setAccessible(true);
            statistics.set(DataCenter.getInstance(), new UserInfo.UserStatistics());
            DramaProgress.Episode episode = new DramaProgress.Episode();
            episode.index = 3;
            episode.locked = true;

            InPlayRewardsTest.StatusRecorder recorder = new InPlayRewardsTest.StatusRecorder();
            EventBus.getDefault().register(recorder);
            try {
                player.canNotUserMovieTicket(episode);
                for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                dialog.findViewById(R.id.iv_close).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                // the close asks the backend for the config first, off the main thread
                for (int i = 0; i < 100 && recorder.statuses.size() < 2; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // paused for the dialog, then resumed by the close, which refuses the unlock (no ticket is used)
                assertEquals(List.of(0, 1), recorder.statuses);
            } finally {
                EventBus.getDefault().unregister(recorder);
            }
            backend.settleDataCenter();
        }
    }
}
