package com.telmeno.core.deviceActivate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 自然量用户判定：判定为自然量时不加载广告源
 */
public class NatureManager {
    private static final NatureManager INSTANCE = new NatureManager();
    private volatile boolean natureEnabled;
    private volatile long lastForegroundTime;
    private final Map<Integer, String> moduleEcpm = new ConcurrentHashMap<>();

    public static NatureManager getInstance() {
        return INSTANCE;
    }

    public boolean isNatureEnabled() {
        return natureEnabled;
    }

    /** 应用回到前台：记录时间，供判定使用 */
    public void onAppForeground() {
        lastForegroundTime = System.currentTimeMillis();
    }

    /** 收益统计模块（按模块号）算出的最新值 */
    public void updateEcpm(int moduleId, String ecpm) {
        moduleEcpm.put(moduleId, ecpm);
    }
}
