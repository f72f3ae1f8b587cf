package com.syvetor.drama.play;

import android.app.Activity;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.drama.model.ProgressRedpack;
import com.syvetor.drama.util.DecimalCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** In-play rewards: the progress red packet dialog offers the last circle's award and hands on the user's choice. */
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
}
