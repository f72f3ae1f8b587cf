package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存中缓存的广告平台接入参数（按平台标识）
 */
public class AdCache {
    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();
    private static GlobalConfigBean globalConfig;

    public static synchronized void put(AdSourceIDConfig config) {
        // Keyed by platform, so a later config for the same platform replaces the earlier one. A
        // null config throws NullPointerException.
        CONFIGS.put(config.platform, config);
    }

    public static synchronized Map<String, AdSourceIDConfig> getAll() {
        // Returns a copy of the map. Callers cannot change the cache through it, but the config
        // objects inside are shared.
        return new HashMap<>(CONFIGS);
    }

    public static synchronized GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }
}
