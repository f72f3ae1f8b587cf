/*
 * Contract for banner renderers: render a native ad's data and accept a width-to-height ratio.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.BaseNativeAdRender2;

public interface BannerRenderer {

    void render(BaseNativeAdRender2<?> nativeAdData);

    /**
     * 宽/高的比值
     * @param ratio 宽/高的比值
     */
    void setRatio(float ratio);
}
