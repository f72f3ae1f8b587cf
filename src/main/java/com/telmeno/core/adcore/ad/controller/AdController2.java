package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.base.services.IModuleSceneAdService;

import org.json.JSONObject;

import unnamed.ServiceLocator;

/**
 * 广告统计事件的出口：交给宿主登记的事件上报
 */
public class AdController2 {
    private static volatile AdController2 instance;
    private final Context context;

    private AdController2(Context context) {
        this.context = context;
    }

    public static AdController2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController2.class) {
                if (instance == null) {
                    instance = new AdController2(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return instance;
    }

    public void uploadStatistics(String eventName, JSONObject properties) {
        IModuleSceneAdService service = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
        if (service != null) {
            service.trackEvent(eventName, properties);
        }
    }
}
