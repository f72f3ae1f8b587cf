package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛：开屏结束时把开屏视图从页面上取下，交给平台缩成小窗放入容器
 */
public class ClickEyeManager {
    private static final ClickEyeManager INSTANCE = new ClickEyeManager();
    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean readyToShow;
    private boolean eyeShowing;

    public interface ClickEyeCallback {
        void onEyeReady();

        void onEyeFail(int errcode);
    }

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** 记下展示中的开屏及其视图、所在页面 */
    public void attachEye(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = decorView;
        // Every new splash resets readiness, so setReadyToShow(true) must be called again for it.
        readyToShow = false;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public boolean isEyeShowing() {
        return eyeShowing;
    }

    /** 平台可显示小窗且有容器时，把开屏视图从原页面取下，由回调放入小窗 */
    public void showEye(View view, ViewGroup container, ClickEyeCallback callback) {
        // callback must not be null. Not being ready is also reported as -1.
        if (!readyToShow || view == null || container == null) {
            callback.onEyeFail(-1);
            return;
        }
        // A view can have only one parent. Removing it here avoids IllegalStateException when the
        // callback adds it to the container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        eyeShowing = true;
        callback.onEyeReady();
    }

    public void dismissEye() {
        // Drops the references so the finished splash and its page can be released.
        eyeShowing = false;
        readyToShow = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}
