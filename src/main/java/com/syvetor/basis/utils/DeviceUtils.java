package com.syvetor.basis.utils;

import android.os.Build;

/** 机型相关判断 */
public class DeviceUtils {
    public static final int TYPE_HUAWEI = 1;
    public static final int TYPE_XIAOMI = 2;
    public static final int TYPE_OPPO = 3;
    public static final int TYPE_VIVO = 4;
    public static final int TYPE_OTHER = 5;

    /** 5.0 以下通知小图标可用彩色，其后系统只取轮廓，用白色图标 */
    public static boolean useColorSmallIcon() {
        // The API 21 cut-off is the LOLLIPOP constant; only devices below it get true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** 按厂商区分机型 */
    public static int getDeviceType() {
        // A null manufacturer becomes empty and so falls through to TYPE_OTHER. Lowercasing makes
        // the matches case-insensitive.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // Honor counts as Huawei. The checks are substring matches and the first one that matches
        // wins.
        if (maker.contains("huawei") || maker.contains("honor")) {
            return TYPE_HUAWEI;
        } else if (maker.contains("xiaomi")) {
            return TYPE_XIAOMI;
        } else if (maker.contains("oppo")) {
            return TYPE_OPPO;
        } else if (maker.contains("vivo")) {
            return TYPE_VIVO;
        }
        return TYPE_OTHER;
    }
}
