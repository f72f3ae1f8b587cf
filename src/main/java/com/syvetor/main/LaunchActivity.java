package com.syvetor.main;

import android.app.Activity;
import android.os.Bundle;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.settings.bean.LaunchConfig;

import unnamed.AppInitializer;

/**
 * 启动页：按启动配置初始化业务，再经导航进入首页
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchConfig launchConfig = new LaunchConfig();
        // The same LaunchConfig goes to both start and openMain. finish() drops this screen, so
        // Back from the home page does not return here.
        AppInitializer.getInstance().start(launchConfig);
        ComponentManager.getInstance().getNavigator().openMain(this, launchConfig);
        finish();
    }
}
