package com.syvetor.basis.componentprovider.settings.bean;

import android.app.Activity;

/**
 * 启动配置：启动流程结束后进入的页面
 */
public class LaunchConfig {
    /**
     * When null, NavigatorComponent.openMain records the config but opens no page.
     */
    public Class<? extends Activity> targetActivity;
}
