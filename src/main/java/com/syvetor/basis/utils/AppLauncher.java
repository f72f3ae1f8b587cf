package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 按包名打开应用的启动页
 */
public class AppLauncher {

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package is not installed or has no launcher page; then nothing opens.
        if (intent != null) {
            ActivityLauncher.startActivity(context, intent);
        }
    }
}
