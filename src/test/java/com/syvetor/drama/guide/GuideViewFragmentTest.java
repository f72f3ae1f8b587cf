package com.syvetor.drama.guide;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.DramaHolderBUIDone;
import unnamed.ResultCallback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The new-user guide, added as the main page adds it, answers "outside" on a tap off the target and leaves. */
@RunWith(RobolectricTestRunner.class)
public class GuideViewFragmentTest {

    @Test
    public void tapOutsideTargetAnswersAndRemovesGuide() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        View target = new View(activity);
        root.addView(target, 100, 100);
        activity.setContentView(root);

        List<Boolean> answers = new ArrayList<>();
        GuideViewFragment guide = GuideViewFragment.newInstance(new ResultCallback4<Boolean>() {
            @Override
            public void onResult(Boolean outside) {
                answers.add(outside);
            }
        });
        guide.setDramaHolderBUIDone(new DramaHolderBUIDone(target, 8));
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), guide).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        GuideView view = guide.requireView().findViewById(com.syvetor.drama.R.id.guide_view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 900, 0));

        assertEquals(List.of(true), answers);
        assertFalse(guide.isAdded());
    }
}
