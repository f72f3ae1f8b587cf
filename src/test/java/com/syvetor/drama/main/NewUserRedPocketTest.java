package com.syvetor.drama.main;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.guide.GuideViewFragment;
import com.syvetor.drama.play.RedPocketDialog;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DramaHolderBUIDone;
import unnamed.JsonCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main page finds a new user of the withdraw-guide group, spends the red packet flag and asks the backend
 * for the award; the award answer cannot be read (hidden charset), so the red packet dialog is not shown. The new-user
 * guide event is handled without a guide for this group.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserRedPocketTest {

    @After
    public void forget() {
        JsonCache.clearAll();
        UserUtil.INSTANCE.setWithdrawGuideFlag(null);
        UserUtil.INSTANCE.setRedPocketType(0);
    }

    @Test
    public void newUserAsksForTheRedPacketWhoseAnswerCannotBeRead() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DataCenter.getInstance(); // its init empties the cache entry
        JsonCache.write(new JSONObject().put("", new JSONObject("{\"firstUnlockAwardStatus\":1,\"withdrawGuide\":1}")));
        UserUtil.INSTANCE.setWithdrawGuideFlag(null);
        Fragment page = (Fragment) ARouter.getInstance().build("/Drama/DramaMainFragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitNow();
        assertEquals(Boolean.FALSE, UserUtil.INSTANCE.getWithdrawGuideFlag());

        EventBus.getDefault().post(new DramaHolderBUIDone(page.requireView(), 8));
        idlePastTabColourStops(60);
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof RedPocketDialog);
        }
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof GuideViewFragment);
        }
    }

    /** Two guide-done events before the posted guide is shown add the red packet guide once. */
    @Test
    public void twoGuideEventsShowTheGuideOnce() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment page = (Fragment) ARouter.getInstance().build("/Drama/DramaMainFragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitNow();
        JsonCache.write(new JSONObject().put("", new JSONObject("{\"firstUnlockAwardStatus\":1,\"withdrawGuide\":2}")));
        UserUtil.INSTANCE.setWithdrawGuideFlag(null);
        UserUtil.INSTANCE.checkNeedShowRedPocket((show, type, group) -> null);
        UserUtil.INSTANCE.setRedPocketType(2);

        EventBus.getDefault().post(new DramaHolderBUIDone(page.requireView(), 8));
        EventBus.getDefault().post(new DramaHolderBUIDone(page.requireView(), 8));
        idlePastTabColourStops(20);
        int guides = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            guides += f instanceof GuideViewFragment ? 1 : 0;
        }
        assertEquals(1, guides);
    }

    /** Runs the main looper the given number of rounds, 50 ms apart, going on past requestTab's tab colour stops. */
    private static void idlePastTabColourStops(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException tabColourStop) {
                // requestTab's hidden tab colours (DramaMainFragmentTest)
            }
            Thread.sleep(50);
        }
    }
}
