package com.syvetor.basis.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录已创建的页面和当前前台页面
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Weak references so tracked pages can still be collected; cleared entries are pruned in
     * removeActivity.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void trackActivity(Activity activity) {
        // Duplicates are allowed, and removeActivity drops every entry for that page.
        activities.add(new WeakReference<>(activity));
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity tracked = it.next().get();
            // Also drops entries whose page was already collected.
            if (tracked == null || tracked == activity) {
                it.remove();
            }
        }
        // Only clears current when it is this page, so removing a background page keeps the
        // foreground one.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    /** 当前前台页面，没有时为 null */
    public Activity getTopActivity() {
        return current.get();
    }
}
