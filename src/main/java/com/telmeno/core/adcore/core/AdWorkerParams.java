package com.telmeno.core.adcore.core;

/**
 * 一次广告请求的参数
 */
public class AdWorkerParams {
    private String adScene;

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }
}
