package com.syvetor.drama.windows;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.web.DramaCommonWebView;
import com.syvetor.drama.web.DramaOverallWebView;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonCache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For a user without the new-user red packet the main page asks the float window (FloatWindow2) to show; it
 * shows only for a user mode read from the config answer, which cannot be read here (hidden charset), so no H5 window
 * is attached.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindow2Test {

    @After
    public void forget() {
        JsonCache.clearAll();
        UserUtil.INSTANCE.setWithdrawGuideFlag(null);
    }

    @Test
    public void mainPageAsksTheWindowToShowWhichWaitsOnTheUnreadableUserMode() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DataCenter.getInstance(); // its init empties the cache entry
        JsonCache.write(new JSONObject().put("", new JSONObject("{\"firstUnlockAwardStatus\":0,\"withdrawGuide\":0}")));
        UserUtil.INSTANCE.setWithdrawGuideFlag(null);
        FloatWindowController window = DramaCommonWebView.getFloatWindow();
        List<String> asked = new ArrayList<>();
        DramaCommonWebView.setFloatWindow((FloatWindowController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FloatWindowController.class}, (proxy, method, args) -> {
                    asked.add(method.getName());
                    return method.invoke(window, args);
                }));
        Fragment page = (Fragment) ARouter.getInstance().build("/Drama/DramaMainFragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitNow();
        for (int i = 0; i < 60; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException tabColourStop) {
                // requestTab's hidden tab colours (DramaMainFragmentTest)
            }
            Thread.sleep(50);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            assertFalse(content.getChildAt(i) instanceof DramaOverallWebView);
        }
        DramaCommonWebView.setFloatWindow(window);
        assertTrue(asked.toString(), asked.contains("show"));
        assertFalse(window.isVisible());
    }
}
