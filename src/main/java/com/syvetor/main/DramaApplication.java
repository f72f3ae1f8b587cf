package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.crashreport.CrashReporter;
import com.syvetor.basis.utils.AppContext;

import unnamed.AppContextHolder;
import unnamed.AppInitializer;
import unnamed.SharedAdHolder;

/**
 * 应用入口：设置全局 Context、构建配置、崩溃收集和路由，再交给 AppInitializer
 */
public class DramaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        AppContextHolder.init(this);
        SharedAdHolder.getInstance().setAdModel(new DramaAdModel());
        CrashReporter.getInstance().install(this);
        ARouter.init(this);
        AppInitializer.getInstance().onAppCreate();
    }
}
