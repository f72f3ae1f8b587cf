package com.syvetor.basis.utils;

import android.app.Application;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 神策统计：启动 SDK，上报公共属性或用户属性
 */
public class WebDebugHelper {

    public static void init(Application app) {
        // The server URL comes from the api_host string resource.
        SAConfigOptions options = new SAConfigOptions(app.getString(com.syvetor.basis.R.string.api_host));
        // SDK logging is on only in debug builds.
        options.enableLog(AppInfo2.isDebug());
        SensorsDataAPI.startWithConfigOptions(app, options);
    }

    /**
     * @param superProperties true 时作为每个事件都带的公共属性，否则设为用户属性
     */
    public static void sendDebugEvent(JSONObject properties, boolean superProperties) {
        if (superProperties) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } else {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }
    }

    /** 调试包打开网页内容调试 */
    public static void setupWebView(WebView webView) {
        if (webView != null) {
            // This is a static, process-wide switch. The webView only gates the call and is not
            // configured itself.
            WebView.setWebContentsDebuggingEnabled(AppInfo2.isDebug());
        }
    }
}
