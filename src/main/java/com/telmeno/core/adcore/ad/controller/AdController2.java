package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.base.services.IModuleSceneAdService;

import org.json.JSONObject;

import unnamed.ServiceLocator;

/**
 * 广告统计事件的出口：交给宿主登记的事件上报
 */
public class AdController2 {
    private static final AdController2 INSTANCE = new AdController2();

    /**
     * The context is ignored; every caller shares one instance.
     */
    public static AdController2 getInstance(Context context) {
        return INSTANCE;
    }

    public void uploadStatistics(String eventName, JSONObject properties) {
        IModuleSceneAdService service = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
        // When no IModuleSceneAdService is registered, the event is dropped without notice.
        if (service != null) {
            service.trackEvent(eventName, properties);
        }
    }
}
