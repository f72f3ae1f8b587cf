package com.syvetor.basis.componentprovider.web;

import wendu.dsbridge.DWebView;

/**
 * 业务模块提供给 H5 页面的 JS 接口对象：随 WebView 创建与销毁
 */
public interface WebInterface {
    void onCreate(DWebView dWebView, InjectJSContainer injectJSContainer);

    /**
     * Pairs with onCreate on the same DWebView; release whatever was bound to it there.
     */
    void onDestroy(DWebView dWebView);
}
