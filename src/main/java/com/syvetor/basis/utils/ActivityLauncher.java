package com.syvetor.basis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 从任意 Context 打开页面：非 Activity 时新建任务栈
 */
public class ActivityLauncher {

    public static void startActivity(Context context, Intent intent) {
        // Android rejects starting a page from a non-Activity context without NEW_TASK; the flag
        // is added to the caller's intent itself.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
