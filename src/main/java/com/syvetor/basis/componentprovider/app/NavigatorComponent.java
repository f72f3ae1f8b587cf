package com.syvetor.basis.componentprovider.app;

import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.componentprovider.settings.bean.LaunchConfig;
import com.syvetor.basis.utils.ActivityLauncher;

import unnamed.PackageUtils;

/**
 * 启动导航：登记启动配置，打开配置的目标页面（每个启动配置只打开一次）
 */
public class NavigatorComponent {
    private LaunchConfig launchConfig;
    private LaunchConfig openedConfig;
    private boolean mainEnabled;
    private String userId;

    /**
     * Only stores the flag; the context is not used.
     */
    public void setMainEnabled(Context context, boolean enabled) {
        mainEnabled = enabled;
    }

    public void registerMain(Context context, LaunchConfig config) {
        launchConfig = config;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * config must not be null. Every call records it as the current launch config, even when
     * nothing is opened.
     */
    public synchronized void openMain(Context context, LaunchConfig config) {
        launchConfig = config;
        // Identity check: the same config object opens its page at most once. A null target opens
        // nothing and is not marked as opened.
        if (config == openedConfig || config.targetActivity == null) {
            return;
        }
        openedConfig = config;
        ActivityLauncher.startActivity(context, new Intent(context, config.targetActivity));
    }

    public long getSDKVersionCode() {
        return PackageUtils.getVersionCode();
    }

    public String getSDKVersionName() {
        return PackageUtils.getVersionName();
    }
}
