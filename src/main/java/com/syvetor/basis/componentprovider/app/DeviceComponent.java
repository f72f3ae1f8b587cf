package com.syvetor.basis.componentprovider.app;

import com.syvetor.basis.utils.AppContext;

import unnamed.DeviceInfo2;

/**
 * 设备信息
 */
public class DeviceComponent {

    public String getAndroidId() {
        // Uses the application context, so no activity has to exist yet.
        return DeviceInfo2.getAndroidId(AppContext.getContext());
    }
}
