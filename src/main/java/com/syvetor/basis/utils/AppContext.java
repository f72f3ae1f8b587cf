package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Application 持有者，由 Application.onCreate 设置
 */
public class AppContext {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }
}
