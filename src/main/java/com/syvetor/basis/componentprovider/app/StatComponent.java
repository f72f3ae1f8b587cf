package com.syvetor.basis.componentprovider.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 启动统计：累计启动次数和最近一次启动时间
 */
public class StatComponent {
    private static final String NAME = "launch_stat";

    public void reportLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The first launch stores 1. apply updates the in-memory values at once and writes to disk
        // in the background.
        prefs.edit()
                .putInt("launch_count", prefs.getInt("launch_count", 0) + 1)
                .putLong("last_launch_time", System.currentTimeMillis())
                .apply();
    }
}
