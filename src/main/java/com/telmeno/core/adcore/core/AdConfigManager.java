package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.support.functions.SupportFunctions;

/** 广告 SDK 的全局配置入口 */
public final class AdConfigManager {

    private AdConfigManager() {
    }

    public static Application getApplication() {
        return (Application) AppContext.getContext();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /** 只在主进程初始化 */
    public static boolean isInitAllowed(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /** 基础广告模块随应用一起编译 */
    public static boolean isBaseModuleLoaded() {
        return true;
    }

    public static boolean isBaseModuleBundled() {
        return true;
    }

    /** 撤回隐私授权页 */
    public static void launchRollback(Activity activity) {
        SupportFunctions.launchRollback(activity);
    }

    /** 注销账号页 */
    public static void launchLogoutAccount(Activity activity) {
        SupportFunctions.launchLogoutAccount(activity);
    }
}
