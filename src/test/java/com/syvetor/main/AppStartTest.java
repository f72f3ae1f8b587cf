package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.utils.ActivityTracker;
import com.syvetor.basis.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts from its launcher and reaches the main page, with the application context and the
 * front-page tracker set.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DramaApplication);
        // AppContext must hold this very application object, or code reading it would get another
        // context.
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getContext());

        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launcher must hand on to MainActivity and finish itself.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // Built from the launcher's intent so MainActivity gets whatever extras it would get on a
        // device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs posted start-up work before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(com.syvetor.basis.R.id.main_container));

        // AppLifecycleManager (registered by AppInitializer.onAppCreate) tracks the page in front
        assertSame(main, ActivityTracker.getInstance().getTopActivity());
    }
}
