package com.syvetor.drama.play;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvetor.drama.EmptyBackend;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.model.ProgressRedpack;
import com.syvetor.drama.model.UserProfile;
import com.syvetor.drama.util.DecimalCalculator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.JsonCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-play rewards: the progress red packet dialog offers the last circle's award and hands on the user's choice; the
 * ticket success dialog hands on where its award sits.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {

    private static DoubleItRedEnvelopeViewDialog dialog(AtomicReference<String> choice) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressRedpack redpack = new ProgressRedpack();
        redpack.awardNumber = 0.5;
        redpack.achieveCondition = new ProgressRedpack.ProgressCondition();
        redpack.achieveCondition.circleAward = Arrays.asList(0.1, 0.2, 0.35);
        DoubleItRedEnvelopeViewDialog dialog = new DoubleItRedEnvelopeViewDialog(activity);
        dialog.setProgressRedpackBean(redpack);
        dialog.setWatchVideoRunnable(() -> {
            choice.set("watch");
            return null;
        });
        dialog.setGiveUpRunnable(bounds -> {
            choice.set("give up");
            return null;
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void offersTheLastCircleAwardAndHandsOnWatchingOrGivingUp() {
        AtomicReference<String> choice = new AtomicReference<>();
        DoubleItRedEnvelopeViewDialog dialog = dialog(choice);
        assertEquals("+" + DecimalCalculator.formatDouble(0.35), ((TextView) dialog.findViewById(R.id.tv_balance_num)).getText().toString());
        assertEquals(DecimalCalculator.formatDouble(0.5), ((TextView) dialog.findViewById(R.id.tv_red_envelope_bottom)).getText().toString());
        dialog.findViewById(R.id.red_envelope_bottom).performClick();
        assertEquals("watch", choice.get());

        dialog(choice).findViewById(R.id.give_up).performClick();
        assertEquals("give up", choice.get());
    }

    /** Closing the ticket-only success dialog hands on where its ticket sits, for the ticket's fly-in. */
    @Test
    public void ticketOnlySuccessDialogHandsOnItsTicketsPlace() throws Exception {
        try (EmptyBackend backend = new EmptyBackend()) {
            // the user's balance, cached after DataCenter has started (it empties the cache when it starts)
            DataCenter.getInstance();
            JsonCache.write(new JSONObject().put("", new JSONObject("{\"balanceInfo\":{\"balance\":1}}")));
            SuccessMovieTicketDramaDialog1 dialog = new SuccessMovieTicketDramaDialog1(Robolectric.buildActivity(Activity.class).setup().get());
            dialog.setBalanceInfo(new UserProfile());
            AtomicReference<int[]> ticket = new AtomicReference<>();
            AtomicBoolean closed = new AtomicBoolean();
            dialog.setDismissCallback((ticketRect, redPocketRect) -> {
                ticket.set(ticketRect);
                closed.set(true);
                return null;
            });
            dialog.show();
            for (int i = 0; i < 200 && dialog.findViewById(R.id.g_tickect_balance).getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.g_tickect_balance).getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.g_tickect).getVisibility());

            dialog.findViewById(R.id.iv_close).performClick();
            for (int i = 0; i < 100 && !closed.get(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            assertNotNull(ticket.get());
            backend.settleDataCenter();
        }
    }
}
