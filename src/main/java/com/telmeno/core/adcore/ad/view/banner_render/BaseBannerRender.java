package com.telmeno.core.adcore.ad.view.banner_render;

/**
 * 主视图渲染基类：保存宽高比
 */
public abstract class BaseBannerRender implements BannerRenderer {
    /**
     * Stays 0 until setRatio is called; subclasses read the field directly.
     */
    protected float ratio;

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
