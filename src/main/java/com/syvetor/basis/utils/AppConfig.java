package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用开关设置，保存在本地
 */
public class AppConfig {
    private static final String PREFS = "app_config";
    private static final String KEY_NEWS_ENABLED = "news_enabled";
    private static volatile AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 资讯内容是否打开（默认打开） */
    public boolean isNewsEnabled() {
        return prefs().getBoolean(KEY_NEWS_ENABLED, true);
    }

    public void setNewsEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_NEWS_ENABLED, enabled).commit();
    }
}
