package com.telmeno.core.standard;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录最近回到前台的页面
 */
public class ActivityResumeHandler {
    private static WeakReference<Activity> resumedActivity;

    public static void onActivityResumed(Activity activity) {
        // Held weakly, so a destroyed Activity can still be collected; the getter then returns
        // null.
        resumedActivity = new WeakReference<>(activity);
    }

    public static Activity getResumedActivity() {
        return resumedActivity != null ? resumedActivity.get() : null;
    }
}
