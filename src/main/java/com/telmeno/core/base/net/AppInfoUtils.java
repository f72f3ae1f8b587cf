package com.telmeno.core.base.net;

import android.content.Context;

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

    /** 应用 id：取包名 */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
