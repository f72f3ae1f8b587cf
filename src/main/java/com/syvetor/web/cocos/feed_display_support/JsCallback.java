package com.syvetor.web.cocos.feed_display_support;

/**
 * 把结果（JSON 文本）回传给页面脚本
 */
public interface JsCallback {
    void call(String result);
}
