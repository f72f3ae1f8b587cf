package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** 神策统计的公共属性 */
public final class StatisticsDataAUtils {
    private StatisticsDataAUtils() {
    }

    /** 神策的匿名 id */
    public static String getStatisticsId() {
        return SensorsDataAPI.sharedInstance().getAnonymousId();
    }

    /** 按竖屏方向给出的屏幕宽 */
    public static int getScreenWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    public static int getScreenHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }
}
