package com.syvetor.main;

import com.syvetor.basis.componentprovider.account.IAccountService;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Root$$drama;
import com.alibaba.android.arouter.routes.ARouter$$Group$$syhsdk;
import com.alibaba.android.arouter.routes.ARouter$$Group$$thridAd;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.SyhInnerBuyService;
import com.syvetor.basis.crashreport.CrashReporter;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.syhsdk.AdStatistics;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleSceneAdService;
import com.telmeno.core.base.services.SdkConfigService;
import com.telmeno.core.base.services.UserService;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;
import com.telmeno.core.support.functions.InternalMessage.InternalMessageService;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.TimedTaskScheduler;
import unnamed.AppContextHolder;
import unnamed.AppInitializer;
import unnamed.ImageOptions;
import unnamed.ServiceLocator;
import unnamed.LoginManager;
import unnamed.SharedAdHolder;

/**
 * 应用入口：设置全局 Context、构建配置、崩溃收集、路由和广告模块服务，再交给 AppInitializer
 */
public class DramaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Both context holders are set first: this model's getApplicationContext and the later
        // modules read them.
        AppContext.init(this);
        AppContextHolder.init(this);
        // The model is registered before AdConfigManager and AdSourceManager start below.
        SharedAdHolder.getInstance().setAdModel(new DramaAdModel());
        CrashReporter.getInstance().install(this);
        ARouter.init(this);
        // 无路由插件：ARouter 自带服务（参数注入）和各路由组在此登记
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // The root fills a map of group name to group class. Each group is created by reflection,
        // and any failure stops startup instead of running with missing routes.
        new ARouter$$Root$$drama().loadInto(groups);
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                ARouter.getInstance().addRouteGroup(group.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$syhsdk());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$thridAd());
        // init 时还没有路由组，拦截器服务没取到：登记后再取（ARouter.init 末尾的 afterInit），页面路由要经过它
        try {
            // Calls the private static afterInit of ARouter's internal class by name. If that
            // method is missing, startup fails here with IllegalStateException.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Services are registered before the ad modules and AppInitializer run. Lookups such as
        // AdController2's return null for a service not yet registered.
        ServiceLocator.getInstance().register(IModuleSceneAdService.class, new ModuleSceneAdService(this));
        ServiceLocator.getInstance().register(IUserService.class, new UserService());
        ServiceLocator.getInstance().register(ISdkConfigService.class, new SdkConfigService());
        InternalMessageService messageService = new InternalMessageService();
        // Initialised before registration, so callers never get an uninitialised message service.
        messageService.init(this);
        ServiceLocator.getInstance().register(IInternalMessageService.class, messageService);
        ServiceLocator.getInstance().register(ISyhInnerBuyService.class, new SyhInnerBuyService());
        ServiceLocator.getInstance().register(IAccountService.class, LoginManager.getInstance());
        // 广告模块：全局配置与各广告平台
        AdConfigManager.init(this);
        // 广告事件转给应用的统计（原由广告 SDK 初始化登记）
        ThirdPartyUploader.getInstance().register(new AdStatistics());
        ImageOptions.initImageLoader(this);
        // Needs the config that AdConfigManager.init prepared above.
        AdSourceManager.getInstance(AdConfigManager.getConfig());
        // 广告模块的定时任务：收益统计模块与定时上报
        TimedTaskScheduler.start();
        // Runs last, after routes, services and ad modules are in place.
        AppInitializer.getInstance().onAppCreate();
    }
}
