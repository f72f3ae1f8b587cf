package com.syvetor.drama.notification;

import android.content.Intent;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main page stopping in VIP mode hands on, through the main business service, to the resident
 * notification. Its id is parsed from the product id (GiftConstants.configTextAF), which is empty here: the
 * notification class stops at that parse.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationTest {

    @Test
    public void mainPageStopInVipModeReachesNotification() {
        assertTrue(ComponentManager.getInstance().getMainService() instanceof DramaMainBusinessService);
        Intent next = shadowOf(Robolectric.buildActivity(LaunchActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();

        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit().putBoolean("vip", true).commit();
        AppConfig.getInstance().loadSettings();
        try {
            main.pause().stop();
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof NumberFormatException);
        }
    }
}
