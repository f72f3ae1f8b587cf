package com.telmeno.core.adcore.core;

import android.app.Application;

/** SDK 全局对象 */
public final class SdkCore {
    private SdkCore() {
    }

    public static Application getApplication() {
        return AdConfigManager.getApplication();
    }
}
