package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONObject;

import java.util.Iterator;

import unnamed.DeviceInfo2;

/**
 * 统计数据的公共字段
 */
public class StatisticsDataAUtils {

    /** 把 source 的各项并入 dest（同名覆盖） */
    public static void mergeJsonObject(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                dest.put(key, source.get(key));
            } catch (Exception ignored) {
            }
        }
    }

    public static String getDeviceId() {
        return DeviceInfo2.getDeviceId(AdConfigManager.getContext());
    }

    /** 按竖屏方向给出屏宽 */
    public static int getScreenWidth(int rotation, int width, int height) {
        return isLandscape(rotation) ? height : width;
    }

    public static int getScreenHeight(int rotation, int width, int height) {
        return isLandscape(rotation) ? width : height;
    }

    private static boolean isLandscape(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
