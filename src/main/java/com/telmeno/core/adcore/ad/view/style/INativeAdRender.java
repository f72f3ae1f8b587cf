/*
 * Contract that a native ad style implements so a renderer can find each ad element inside that
 * style's own layout. It exposes the layout id and the container, one getter for each element, the
 * click area and the close button, plus switches for marquee text and wrap-content height.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.telmeno.core.adcore.ad.view.AdRender;

/**
 * 定制广告的显示效果，渲染界面
 */
public interface INativeAdRender extends AdRender {

    Context getContext();

    /**
     * 获取 广告容器
     */
    <T extends ViewGroup> T getAdContainer();
    /**
     * 获取 样式xml的 layout 资源id
     */
    @LayoutRes
    int getAdContainerLayout();

    /**
     * 获取 大图 容器
     */
    ViewGroup getBannerContainer();
    /**
     * 获取 大图 View
     */
    ImageView getBannerIV();
    /**
     * 图标
     */
    ImageView getIconIV();
    /**
     * 广告标签
     */
    ImageView getAdTagIV();
    /**
     * 广告标题
     */
    TextView getAdTitleTV();
    /**
     * 广告描述
     */
    TextView getDesTV();
    /**
     * 广告按钮
     */
    TextView getBtnTV();

    /**
     * 优化点击区域，大多数情况是按钮，有的话
     */
    @NonNull
    View getClickView();
    /**
     * 关闭按钮
     */
    View getCloseBtn();


    void setDisplayMarquee(boolean marquee);
    void setWrapHeight(boolean wrapHeight);
    @Deprecated
    void setEnableDownloadGuide(boolean enable);
}
