package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方登录前检查对方应用是否装在本机
 */
public final class ThirdPartyAppUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private ThirdPartyAppUtils() {
    }

    /**
     * Uses the application context from AppContext, so no caller context is needed.
     */
    public static boolean isAlipaySupported() {
        return isInstalled(AppContext.getContext(), ALIPAY_PACKAGE);
    }

    public static boolean isWechatSupported(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package data. A missing package throws
            // NameNotFoundException, which is read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
