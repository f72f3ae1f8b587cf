package com.syvetor.basis.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 网络请求的公共参数
 */
public class NetConfig {
    private static String deviceId;

    /** 设备标识：Android ID，取不到时生成一个并保存 */
    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                SharedPreferences prefs = context.getSharedPreferences("net_config", Context.MODE_PRIVATE);
                androidId = prefs.getString("device_id", null);
                if (TextUtils.isEmpty(androidId)) {
                    androidId = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("device_id", androidId).apply();
                }
            }
            deviceId = androidId;
        }
        return deviceId;
    }
}
