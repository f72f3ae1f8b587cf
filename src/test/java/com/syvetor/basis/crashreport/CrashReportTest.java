package com.syvetor.basis.crashreport;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Crash report: the handler that DramaApplication installs opens CrashReportDialog with the crash described;
 * the dialog's set-up stops at getSystemService("") in cancelNotification (the service name is a hidden string).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void uncaughtCrashOpensTheReportDialog() {
        CrashReporter.getInstance().uncaughtException(new Thread("worker"), new IllegalStateException("boom"));

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashReportDialog.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(CrashReportConstants.EXTRA_KEY).contains("IllegalStateException: boom"));
        try {
            Robolectric.buildActivity(CrashReportDialog.class, intent).create();
            fail("the dialog's set-up stops at the empty notification service name");
        } catch (NullPointerException expected) {
        }
    }
}
