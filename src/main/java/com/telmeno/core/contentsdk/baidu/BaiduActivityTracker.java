/*
 * Measures how long a Baidu AppActivity stays alive and reports that span when it is destroyed.
 * onActivityCreated stores a start time in a per-instance map, and onActivityDestroyed reads it
 * back and sends an action through ContentActionRouter with the static config and the computed
 * duration. setConfig should run before a destroy event; until then the static config field holds
 * null. The other lifecycle callbacks record nothing.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.ContentActionRouter;

/**
 * 百度 Activity 生命周期跟踪器
 */
final class BaiduActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every tracker instance reports with the same config, whichever instance received
     * the latest setConfig call.
     */
    private static ContentConfig config;
    /**
     * Keyed by class name rather than by activity instance, so overlapping AppActivity instances
     * share one entry and the latest creation overwrites the earlier start time.
     */
    private final Map<String, Long> appActivityTimes = new HashMap<>();
    
    public static void setConfig(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        BaiduActivityTracker.config = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // The instanceof check also matches subclasses, but the key is always the base
            // AppActivity class name, so every match lands in the same slot.
            appActivityTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // The entry is read but never removed, so a second destroy without a new create reuses
            // the old start time.
            Long appActivityTime = appActivityTimes.get(AppActivity.class.getName());
            if (appActivityTime == null) {
                // No start time exists if this tracker was registered after the activity was
                // created; with a start of 0 the duration becomes the current wall-clock time in
                // epoch milliseconds.
                appActivityTime = 0L;
            }
            // Example: created at 1,000,000 ms and destroyed at 1,045,000 ms gives a duration of
            // 45,000 ms.
            long duration = System.currentTimeMillis() - appActivityTime;
            // Sent synchronously inside the lifecycle callback, carrying whatever config was last
            // set.
            ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withConfig(config)
                    .withDuration(StringDecoder.decode(new byte[]{}, new byte[]{}), duration)
                    .send();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
