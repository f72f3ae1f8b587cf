package com.syvetor.drama.fuli;

import android.os.Looper;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.R;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The welfare tab asks DataCenter for its H5 address (fuLiPage) and then builds the H5 page's route, a
 * hidden string: it stops at ARouter.build("").
 */
@RunWith(RobolectricTestRunner.class)
public class DramaFuliFragmentTest {

    @Test
    public void welfareTabGetsItsAddressThenStopsAtTheHiddenPageRoute() throws InterruptedException {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new DramaFuliFragment()).commitNow();
        try {
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            fail("the H5 page route should be reached");
        } catch (HandlerException expected) {
            assertTrue(Arrays.toString(expected.getStackTrace()).contains("DramaFuliFragment"));
        }
    }
}
