package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/**
 * 应用开关与配置，存于 MMKV
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private final MMKV store = MMKV.mmkvWithID("app_config");

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** 充值金额，未设置时为 0 */
    public String getAmount() {
        return store.decodeString("amount", "0");
    }

    /** 广告开关，默认开启 */
    public boolean isAdEnabled() {
        return store.decodeBool("ad_enabled", true);
    }
}
