package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * 一次广告请求的参数
 */
public class AdWorkerParams {
    private String adScene;
    /**
     * Null unless set; AdWorker.load passes it on as is.
     */
    private ViewGroup bannerContainer;
    /** 视频广告播完时给用户的提示 */
    private String videoTips;
    /** Draw 视频广告按钮的背景色与文字色 */
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    /** 开屏结束时播放点睛小窗动画 */
    private boolean shouldShowTTSplashAnim;

    public boolean isShouldShowTTSplashAnim() {
        // False unless set.
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    /**
     * Stored without copying, so later changes to the caller's array show through.
     */
    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    /**
     * 0 when never set.
     */
    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }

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
