package com.syvetor.basis.utils;

import com.blankj.utilcode.util.Utils;

/**
 * 应用创建时最先执行：初始化工具库（页面栈、前后台状态）
 */
public class StartupHelper {
    private static final StartupHelper INSTANCE = new StartupHelper();

    public static StartupHelper getInstance() {
        return INSTANCE;
    }

    public void start() {
        // ActivityUtils.getActivityList and other utilcode helpers rely on this init.
        Utils.init(AppContext.getApplication());
    }
}
