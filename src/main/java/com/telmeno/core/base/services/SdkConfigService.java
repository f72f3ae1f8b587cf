package com.telmeno.core.base.services;

import android.content.Context;

/**
 * ISdkConfigService 的实现，应用启动时登记到 ServiceLocator；服务端没有下发城市时为空串
 */
public class SdkConfigService implements ISdkConfigService {

    @Override
    public String getCity() {
        return "";
    }

    @Override
    public int getAdShowTimes(Context context) {
        // Counts come from the private "ad_times" preferences, under keys "show" and "click". 0
        // when never written.
        return context.getSharedPreferences("ad_times", Context.MODE_PRIVATE).getInt("show", 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return context.getSharedPreferences("ad_times", Context.MODE_PRIVATE).getInt("click", 0);
    }
}
