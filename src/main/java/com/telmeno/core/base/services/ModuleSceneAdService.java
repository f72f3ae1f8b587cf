package com.telmeno.core.base.services;

import android.app.Application;

import com.syvetor.basis.utils.AppInfo2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.telmeno.core.base.wx.WxBindCallback;
import com.telmeno.core.deviceActivate.PrivacyManager;

import org.json.JSONObject;

/**
 * IModuleSceneAdService 的实现，应用启动时登记到 ServiceLocator
 */
public class ModuleSceneAdService implements IModuleSceneAdService {
    private final Application application;

    public ModuleSceneAdService(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getPrdId() {
        // The product id is the application's package name.
        return application.getPackageName();
    }

    @Override
    public boolean isDebug() {
        return AppInfo2.isDebug();
    }

    @Override
    public boolean isDisableAndroidId() {
        // Returns PrivacyManager's activation flag; while it is false, the Android ID is allowed.
        return PrivacyManager.getInstance().isActivated();
    }

    @Override
    public boolean isOnlyPreInit() {
        return false;
    }

    /**
     * Fixed null here, as are getMidInfoDeviceId and getSDKVersionName, so callers must handle
     * null.
     */
    @Override
    public WxBindCallback getWxLoginCallback() {
        return null;
    }

    @Override
    public String getMidInfoDeviceId() {
        return null;
    }

    @Override
    public void trackEvent(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return false;
    }

    @Override
    public String getSDKVersionName() {
        return null;
    }

    @Override
    public int getSDKVersionCode() {
        return 0;
    }

    @Override
    public int getNetMode() {
        // 0 selects the production network, per the interface.
        return 0;
    }
}
