package com.telmeno.core.base.net;

import android.content.Context;

import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求公共参数中的应用信息
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /** 服务路径：各接口直接挂在 api_host 下 */
    public static String getServerHost() {
        return "";
    }

    /** 服务端地址（设置 api_host） */
    public static String getBaseHost() {
        return NetConfig.getHost(false);
    }

    public static String buildUrl(String host, String type, String method) {
        return NetConfig.buildUrl(host, type, method);
    }

    /** 应用 id：取包名 */
    public static String getAppId(Context context) {
        // context must not be null.
        return context.getPackageName();
    }

    /** 请求头：公共参数 */
    public static JSONObject buildHeaderJson(Context context) {
        return NetConfig.getBaseParams(context);
    }

    /** 打包上报的统计数据附上应用 id */
    public static JSONObject appendAppInfo(JSONObject json) {
        try {
            // Writes into and returns the same object; a JSONException is swallowed and json is
            // left as it was.
            json.put("app_id", getAppId(AppContext.getContext()));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
