package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用构建信息
 */
public class AppInfo2 {

    /** 调试包（android:debuggable）才输出调试信息 */
    public static boolean isDebug() {
        Context context = AppContext.getContext();
        // False before AppContext.init, so early callers get non-debug behaviour.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** 测试环境：只有一个服务端地址（api_host），不区分 */
    public static boolean isTestEnv() {
        // Always false, so isOnline is always true and one host serves all requests.
        return false;
    }

    public static Application getApplication() {
        return AppContext.getApplication();
    }

    /** 正式环境 */
    public static boolean isOnline() {
        return !isTestEnv();
    }
}
