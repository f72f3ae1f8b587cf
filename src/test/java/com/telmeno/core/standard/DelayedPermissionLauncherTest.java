package com.telmeno.core.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The permission statement opens half a second after a request and closes when the request ends. */
@RunWith(RobolectricTestRunner.class)
public class DelayedPermissionLauncherTest {

    @Test
    public void statementOpensAfterTheDelayAndClosesOnCancel() {
        DelayedPermissionLauncher launcher = new DelayedPermissionLauncher();
        launcher.scheduleLaunch("storage: saves the videos you download");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionStatementActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PermissionStatementActivity.class, started).setup().get();
        assertEquals("storage: saves the videos you download", textOf(page));

        launcher.cancelLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    private static String textOf(Activity page) {
        ViewGroup content = page.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
