package com.syvetor.basis.componentprovider.settings.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 原生广告的渲染设置：样式类型、容器布局及其中各个控件
 */
public interface AdRenderBean {
    /** 1 为插屏样式，其余为信息流样式 */
    int getRenderType();

    /**
     * Layout used to build the ad container.
     */
    int getAdContainerLayout();

    /**
     * The views returned by the getters below belong to this container.
     */
    void bindAdContainer(ViewGroup adContainer);

    ViewGroup getBannerContainer();

    ImageView getIconIV();

    ImageView getBannerIV();

    TextView getAdTitleTV();

    TextView getDesTV();

    TextView getBtnTV();

    ImageView getAdTagIV();

    View getClickView();

    View getCloseBtn();
}
