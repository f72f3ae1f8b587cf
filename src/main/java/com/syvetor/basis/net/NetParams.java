package com.syvetor.basis.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * 账号接口的地址与参数，按 NetConfig 拼接
 */
public final class NetParams {
    private NetParams() {
    }

    public static String getHost(boolean testEnv) {
        return NetConfig.getHost(testEnv);
    }

    public static String buildUrl(String path, String prefix, boolean testEnv) {
        // Order is host, then prefix, then path; prefix "api" with path "login" gives host +
        // "/api/login".
        return NetConfig.buildUrl(getHost(testEnv), prefix, path);
    }

    public static String buildHostUrl(String host, String path, String service, boolean testEnv) {
        // service goes before path, and testEnv does not change the result.
        return NetConfig.buildUrl(host, service, path);
    }

    public static JSONObject createParams(Context context) {
        return NetConfig.getBaseParams(context);
    }

    public static JSONObject buildBody(JSONObject params, boolean testEnv) {
        return NetConfig.wrapParams(params, testEnv);
    }
}
