package com.telmeno.core.adcore.ad.view;

import unnamed.BaseNativeAdRender2;

/**
 * 把一条原生广告数据渲染到界面
 */
public interface AdRender {

    /**
     * Receives one native ad's data to render.
     */
    void setNativeDate(BaseNativeAdRender2<?> nativeData);
}
