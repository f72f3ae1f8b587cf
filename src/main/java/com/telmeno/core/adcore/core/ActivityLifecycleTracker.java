/*
 * Tracks the app's activity lifecycle to keep a weak handle on the most recent activity and to
 * detect when the app enters or leaves the foreground. A count of started minus stopped activities
 * drives this: reaching 1 posts IntConfig(1) on the default EventBus and notifies NatureManager,
 * and dropping to 0 posts IntConfig(2). When the config supplies an upload URL, a
 * DailyActivityTracker is fed the count and activities from the create, start and stop callbacks.
 * The held activity is static and shared through getCurrentActivity, so any instance registered as
 * callbacks updates the same reference.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.NatureManager;
import com.telmeno.core.standard.ActivityResumeHandler;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLogger;
import unnamed.DailyActivityTracker;
import unnamed.IntConfig;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak so a finished activity can be collected even if nobody clears this reference.
     */
    private static WeakReference<Activity> currentActivity;
    private boolean firstLaunch = true;
    /**
     * Started minus stopped activities; e.g. A starts (1), B starts (2), A stops (1), B stops (0).
     */
    private int startedCount;
    /**
     * Null when the config or its upload URL is missing or empty, in which case all reporting
     * calls are skipped.
     */
    private final DailyActivityTracker activityReporter;

    ActivityLifecycleTracker(AdConfig config) {
        String activityUploadUrl = config == null ? null : config.getActivityUploadUrl();
        if (TextUtils.isEmpty(activityUploadUrl)) {
            activityReporter = null;
        } else {
            activityReporter = new DailyActivityTracker(activityUploadUrl);
        }
    }

    /**
     * A different activity clears the old reference and a new one is made; the same activity keeps
     * the existing reference, and a collected referent is also replaced.
     */
    private void recordActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    static Activity getCurrentActivity() {
        long startTime = System.currentTimeMillis();
        // Returns null before any activity is recorded or after the held one was destroyed or
        // collected.
        Activity activity = null != currentActivity ? currentActivity.get() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        // The tracked reference is updated before ActivityResumeHandler runs, so
        // getCurrentActivity already returns this activity inside that handler.
        ActivityResumeHandler.onActivityResumed(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        ++startedCount;
        // Only the 0-to-1 transition counts as coming to the foreground, so moving between
        // activities does not repeat the event.
        if (startedCount == 1) {
            NatureManager.getInstance().onAppForeground();
            EventBus.getDefault().post(new IntConfig(1));
        }
        if (activityReporter != null) {
            // The count passed is the value after this start was counted.
            activityReporter.onActivityResumed(activity, startedCount);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (currentActivity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only clears when the destroyed activity is the one held, so destroying a background
        // activity keeps the current one.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        if (activityReporter != null) {
            // The reporter's onActivityPaused is invoked here, on creation.
            activityReporter.onActivityPaused(activity);
        }
        if (firstLaunch) {
            firstLaunch = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        --startedCount;
        // Zero means no started activities remain, i.e. the app left the foreground; IntConfig(2)
        // mirrors the IntConfig(1) posted on start.
        if (startedCount == 0) {
            EventBus.getDefault().post(new IntConfig(2));
        }
        if (activityReporter != null) {
            // The reporter gets the count already decremented for this stop.
            activityReporter.onActivityStarted(activity, startedCount);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
