package com.syvetor.basis.utils;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 从通知栏进入时拉起应用
 */
public class LauncherHelper {

    public static void launchApp(Context context) {
        AppLauncher.launchApp(context, context.getPackageName());
    }

    /** 应用没有其他页面在运行时打开启动页 */
    public static void handleLaunch(Context context) {
        if (ActivityUtils.getActivityList().size() <= 1) {
            launchApp(context);
        }
    }
}
