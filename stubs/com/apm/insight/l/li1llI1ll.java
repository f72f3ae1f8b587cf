// Stand-in for an obfuscated APM Insight process helper (referenced as com.apm.insight.l.li1llI1ll):
// the current process name and whether it is the main process.
package com.apm.insight.l;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class li1llI1ll {
    private li1llI1ll() {
    }

    public static String II1i(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        } catch (Throwable ignored) {
        }
        return context == null ? "" : context.getPackageName();
    }

    public static boolean lIIIiiI(Context context) {
        if (context == null) return false;
        String name = II1i(context);
        return name == null || name.equals(context.getPackageName());
    }
}
