package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo2;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.deviceActivate.PrivacyManager;
import com.telmeno.core.support.functions.SupportFunctions;

import unnamed.ChannelStore;

/**
 * 广告模块的全局入口：应用启动时 init，之后提供 Context、配置与产品信息
 */
public class AdConfigManager {
    /**
     * volatile so the double-checked init publishes a fully built instance to other threads.
     */
    private static volatile AdConfigManager instance;

    private final Application application;
    private Class<? extends Activity> redirectActivity;
    /** 启动协议带来的附加参数 */
    private static String launchExtras;

    private AdConfigManager(Application application) {
        this.application = application;
    }

    /**
     * Only the first call builds the instance and registers the lifecycle tracker; later calls
     * change nothing, even with another Application.
     */
    public static void init(Application application) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager(application);
                    application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(getConfig()));
                }
            }
        }
    }

    /**
     * Null until init has run.
     */
    public static AdConfigManager getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static AdConfig getConfig() {
        return AdConfig.getInstance();
    }

    public static AdConfig getAdConfig() {
        return AdConfig.getInstance();
    }

    /** 百度联盟的应用 id */
    public String getBaiduAppSid() {
        return getConfig().getBaiduAppSid();
    }

    /** 产品在广告后台的 key：取包名 */
    public static String getAppKey() {
        // getProductId returns this same key.
        return getContext().getPackageName();
    }

    /** 应用渠道 */
    public static String getChannelId() {
        return ChannelStore.getChannel(getContext());
    }

    public static boolean isDebugMode() {
        return AppInfo2.isDebug();
    }

    public static boolean isLogEnabled() {
        return AppInfo2.isDebug();
    }

    /** 开发期检查各广告源优先级是否满足要求 */
    public static boolean isPriorityCheckEnabled() {
        return AppInfo2.isDebug();
    }

    public String getProductId() {
        return getAppKey();
    }

    public String getVersion() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Null when the package info cannot be read.
            return null;
        }
    }

    public Class<? extends Activity> getRedirectActivity() {
        return redirectActivity;
    }

    public static SdkCore.Params getParams() {
        return SdkCore.getParams();
    }

    public static void updateLaunchExtras(String extras) {
        launchExtras = extras;
    }

    public static Application getApplication() {
        // Relies on AppContext holding the Application; any other Context fails this cast.
        return (Application) AppContext.getContext();
    }

    /** 只在主进程初始化 */
    public static boolean isInitAllowed(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            // If the process list cannot be read, init is allowed rather than blocked.
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // True only when this process's name equals the package name; a process named
                // "pkg:remote" is refused.
                return context.getPackageName().equals(info.processName);
            }
        }
        // A process missing from the list is treated as the main one.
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
        PrivacyManager.getInstance().showBackPrivacyDialog(activity);
    }

    /** 注销账号页 */
    public static void launchLogoutAccount(Activity activity) {
        SupportFunctions.launchLogoutAccount(activity);
    }
}
