package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.base.wx.WxBindCallback;

import org.json.JSONObject;

/**
 * 广告模块对宿主的基础能力：应用、产品 id、设备 id 开关与事件上报
 */
public interface IModuleSceneAdService {

    Application getApplication();

    String getPrdId();

    boolean isDebug();

    /**
     * ModuleSceneAdService answers this from PrivacyManager's activation flag.
     */
    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    /** 宿主处理微信登录的回调，宿主未接微信登录时为 null */
    WxBindCallback getWxLoginCallback();

    /** 中台下发的设备 id，没有时为 null */
    String getMidInfoDeviceId();

    void trackEvent(String eventName, JSONObject properties);

    /**
     * May be null; ModuleSceneAdService returns null.
     */
    String getSDKVersionName();

    /** 穿山甲 UROI 统计是否已初始化 */
    boolean hasCsjUroiSdkInit();

    /** 基础模块的版本号 */
    int getSDKVersionCode();

    /** 网络环境：0 正式，其他为测试 */
    int getNetMode();
}
