package com.syvetor.drama.permission;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A denial on the permission page is remembered for a day; the page then answers rejected at once. */
@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {
    private final List<String> answers = new ArrayList<>();

    private DramaCheckPermissionActivity open() {
        DramaCheckPermissionActivity.requestPermission(new DramaCheckPermissionActivity.DramaPermissionCallback() {
            public void onAllowed() { answers.add("allowed"); }
            public void onRejected() { answers.add("rejected"); }
        });
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(DramaCheckPermissionActivity.class, started).setup().get();
    }

    @After
    public void clear() {
        DramaCheckPermissionActivity.mDramaPermissionCallback = null;
    }

    @Test
    public void denialIsRememberedForADay() {
        assertTrue(DramaCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(DramaCheckPermissionActivity.class).get().onStorageNotPhoneStateDenied();
        assertFalse(DramaCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));

        DramaCheckPermissionActivity again = open();
        assertEquals(List.of("rejected"), answers);
        assertTrue(again.isFinishing());
    }
}
