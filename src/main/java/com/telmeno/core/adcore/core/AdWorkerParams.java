package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * 一次广告请求的参数
 */
public class AdWorkerParams {
    private String adScene;
    private ViewGroup bannerContainer;

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    /** 开屏、信息流广告放入的容器 */
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
