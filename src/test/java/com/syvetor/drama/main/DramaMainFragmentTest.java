package com.syvetor.drama.main;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main page: DramaMainFragment, reached through its route and hosted in MainActivity's container (the path
 * navigateToPage builds is a hidden string), shows its pager and tab bar and asks for its tabs; requestTab stops at
 * Color.parseColor("") on the tabs' hidden colours.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaMainFragmentTest {

    @Test
    public void mainPageShowsThenStopsAtTheHiddenTabColours() throws InterruptedException {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment page = (Fragment) ARouter.getInstance().build("/Drama/DramaMainFragment").navigation();
        assertTrue(page instanceof DramaMainFragment);

        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitNow();
        assertNotNull(page.requireView().findViewById(R.id.view_pager));
        assertNotNull(page.requireView().findViewById(R.id.weather_tab_container));
        try {
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            fail("requestTab should reach the empty tab colour");
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException expected) {
            assertTrue(java.util.Arrays.toString(expected.getStackTrace()).contains("DramaMainPresenter.requestTab"));
        }
    }
}
