package com.telmeno.core.base.services;

import android.content.Context;

/** SDK 下发的配置 */
public interface ISdkConfigService {
    /**
     * May be empty; SdkConfigService always returns "".
     */
    String getCity();

    /** 今日广告展示次数 */
    int getAdShowTimes(Context context);

    /** 今日广告点击次数 */
    int getAdClickTimes(Context context);
}
