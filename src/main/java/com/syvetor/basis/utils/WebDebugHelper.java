package com.syvetor.basis.utils;

import android.webkit.WebView;

/**
 * WebView 调试：调试包打开网页内容调试
 */
public class WebDebugHelper {

    public static void setupWebView(WebView webView) {
        if (webView != null) {
            WebView.setWebContentsDebuggingEnabled(AppInfo2.isDebug());
        }
    }
}
