package com.telmeno.core.deviceActivate;

/**
 * 自然量用户判定：判定为自然量时不加载广告源
 */
public class NatureManager {
    private static final NatureManager INSTANCE = new NatureManager();
    private volatile boolean natureEnabled;
    private volatile long lastForegroundTime;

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
}
