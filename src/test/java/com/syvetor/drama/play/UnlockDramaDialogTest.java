package com.syvetor.drama.play;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unlock choice dialog of the player (job 4): which button runs which unlock path. */
@RunWith(RobolectricTestRunner.class)
public class UnlockDramaDialogTest {

    private final int[] runs = new int[3];

    private UnlockDramaDialog show(int style) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UnlockDramaDialog dialog = new UnlockDramaDialog(activity);
        dialog.setOpenRunnable(() -> runs[0]++);
        dialog.setCloseRunnable(() -> runs[1]++);
        dialog.setGotoMemberRunnable(() -> runs[2]++);
        dialog.show(null, null, style);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void memberButtonKeepsDialogAndOpenRunsAdUnlockOnDismiss() {
        UnlockDramaDialog dialog = show(1);
        dialog.findViewById(R.id.iv_member).performClick();
        assertTrue(dialog.isShowing());
        assertArrayEquals(new int[]{0, 0, 1}, runs);

        dialog.findViewById(R.id.iv_open).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertArrayEquals(new int[]{1, 0, 1}, runs);
    }

    @Test
    public void closeRunsCloseOnlyAndStyle2HasNoMemberButton() {
        UnlockDramaDialog dialog = show(2);
        assertNull(dialog.findViewById(R.id.iv_member));
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertArrayEquals(new int[]{0, 1, 0}, runs);
    }
}
