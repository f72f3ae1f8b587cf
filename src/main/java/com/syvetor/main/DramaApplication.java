package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.crashreport.CrashReporter;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleSceneAdService;

import unnamed.ServiceLocator;

/**
 * 应用入口：设置全局 Context、崩溃收集和路由
 */
public class DramaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        CrashReporter.getInstance().install(this);
        ARouter.init(this);
        ServiceLocator.getInstance().register(IModuleSceneAdService.class, new ModuleSceneAdService(this));
    }
}
