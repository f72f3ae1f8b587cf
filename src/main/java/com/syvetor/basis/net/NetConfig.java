package com.syvetor.basis.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.drama.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * 网络配置：服务端地址取自设置 api_host，公共参数与请求包装
 */
public class NetConfig {

    /** 服务端地址（设置 api_host） */
    public static String getHost(boolean testEnv) {
        Context context = AppContext.getContext();
        return context == null ? "" : context.getString(R.string.api_host);
    }

    /** 服务端地址 */
    public static String getBaseUrl(Context context) {
        return getHost(isTestMode());
    }

    public static boolean isTestMode() {
        return AppInfo2.isTestEnv();
    }

    /** host 之后依次拼接路径段，最后一个参数为是否测试环境 */
    public static String buildUrl(String host, Object... parts) {
        // Non-String and empty parts are skipped, so a trailing Boolean adds nothing. Exactly one
        // slash joins segments: host "a.com/" with "/v1" and "user" gives "a.com/v1/user".
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        for (Object part : parts) {
            if (!(part instanceof String) || TextUtils.isEmpty((String) part)) continue;
            String seg = (String) part;
            // An empty builder counts as not ending in a slash, so a null host with "v1" yields
            // "/v1".
            boolean slashEnd = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            boolean slashStart = seg.startsWith("/");
            if (slashEnd && slashStart) {
                url.append(seg.substring(1));
            } else if (!slashEnd && !slashStart) {
                url.append('/').append(seg);
            } else {
                url.append(seg);
            }
        }
        return url.toString();
    }

    /**
     * Cached for the process and guarded by the synchronized getter.
     */
    private static String deviceId;

    /** 设备标识：Android ID，取不到时生成一个并保存 */
    public static synchronized String getDeviceId(Context context) {
        // A null context returns an empty id without caching, so a later call can still resolve
        // the real one.
        if (context == null) return "";
        if (TextUtils.isEmpty(deviceId)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Falls back to a stored random id when ANDROID_ID is empty, so the id stays stable
            // across launches.
            if (TextUtils.isEmpty(androidId)) {
                SharedPreferences prefs = context.getSharedPreferences("net_config", Context.MODE_PRIVATE);
                androidId = prefs.getString("device_id", null);
                if (TextUtils.isEmpty(androidId)) {
                    // 32 hex characters: a random UUID with its four hyphens removed.
                    androidId = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("device_id", androidId).apply();
                }
            }
            deviceId = androidId;
        }
        return deviceId;
    }

    /** 按设备保存的登录信息、用户信息的键 */
    public static String buildKey(Context context) {
        return getDeviceId(context);
    }

    /** 设备签名：设备 id 与机型 */
    public static String getDeviceSignature(Context context) {
        // Example: id "abc" on model "X1" gives "abc_X1".
        return getDeviceId(context) + "_" + Build.MODEL;
    }

    /** 公共参数 */
    public static JSONObject getBaseParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", getDeviceId(context));
            params.put("os", "android");
            params.put("osVersion", Build.VERSION.SDK_INT);
            params.put("model", Build.MODEL);
            // pkg is left out for a null context, and deviceId is then an empty string.
            if (context != null) {
                params.put("pkg", context.getPackageName());
            }
            // Milliseconds since the epoch, taken when the params are built rather than when the
            // request is sent.
            params.put("timestamp", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return params;
    }

    /** 请求体：公共参数放在 data 中 */
    public static JSONObject wrapParams(JSONObject params, boolean testEnv) {
        JSONObject request = new JSONObject();
        try {
            request.put("data", params);
        } catch (JSONException ignored) {
        }
        return request;
    }
}
