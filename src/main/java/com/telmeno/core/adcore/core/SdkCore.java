package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;

import com.syvetor.basis.net.NetConfig;
import com.syvetor.main.MainActivity;

/** SDK 全局对象 */
public final class SdkCore {
    private SdkCore() {
    }

    public static Application getApplication() {
        return AdConfigManager.getApplication();
    }

    /** 产品 id */
    public static String getAppId() {
        return AdConfigManager.getAppKey();
    }

    public static Params getParams() {
        // A new Params on each call; it holds no state, so instances are interchangeable.
        return new Params();
    }

    public static boolean isDebugMode() {
        return AdConfigManager.isDebugMode();
    }

    /** OAID：本机没有 */
    public static String getPrimaryId() {
        // Always null here; getFallbackId gives the NetConfig device id instead.
        return null;
    }

    public static String getFallbackId() {
        return NetConfig.getDeviceId(getApplication());
    }

    public static final class Params {
        public String getAppId() {
            return SdkCore.getAppId();
        }

        /** 宿主的主页 */
        public Class<? extends Activity> getMainActivityClass() {
            return MainActivity.class;
        }
    }
}
