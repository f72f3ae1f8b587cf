package com.syvetor.basis.componentprovider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

/**
 * 组件服务的统一入口：各业务模块以 ARouter 路由注册的服务由此取得
 */
public final class ComponentManager {
    private static final String MAIN_SERVICE = "/main_business/service/main";
    private static final ComponentManager INSTANCE = new ComponentManager();

    private ComponentManager() {
    }

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    /** 主业务服务，未注册时为 null */
    public IMainBusinessService getMainService() {
        Object service = ARouter.getInstance().build(MAIN_SERVICE).navigation();
        return service instanceof IMainBusinessService ? (IMainBusinessService) service : null;
    }
}
