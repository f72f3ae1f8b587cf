package com.syvetor.drama.web;

import java.util.List;

/**
 * 承载页面的容器接收页面声明的不响应触摸区域
 */
public interface DisableTouchAreaListener {
    /**
     * Called when the set of areas the page declares changes.
     */
    void onDisableTouchAreasChanged(List<DisableTouchAreaBean> areas);
}
