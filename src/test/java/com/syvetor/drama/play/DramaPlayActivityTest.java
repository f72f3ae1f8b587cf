package com.syvetor.drama.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Play a drama, opened as the main page does (DramaPlayActivity.start). The player injects its route
 * arguments, lays out its screen, then asks ARouter for the CSJ play fragment under a hidden path that decodes
 * empty: ARouter refuses the empty path, so the job ends there.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayActivityTest {

    @Test
    public void startOpensThePlayerUpToTheHiddenFragmentPath() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DramaPlayActivity.Companion.start("1001", "drama", 1, "", host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<DramaPlayActivity> controller = Robolectric.buildActivity(DramaPlayActivity.class, intent);
        assertThrows(HandlerException.class, controller::create);

        DramaPlayActivity player = controller.get();
        // the extras' keys are hidden strings too (all empty), so the last one put, from = 1, is what the player reads
        assertEquals(1, player.from);
        assertEquals(1, player.dramaSourceType);
        assertTrue(player.findViewById(R.id.fl_play_container) != null);
        assertEquals(View.GONE, player.findViewById(R.id.iv_drama_play_lock_episode).getVisibility());

        // the balance view asked DataCenter for the config while the screen was laid out: let that request end here
        AtomicBoolean answered = new AtomicBoolean();
        DataCenter.getInstance().userMode(mode -> {
            answered.set(true);
            return null;
        });
        for (int i = 0; i < 100 && !answered.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
