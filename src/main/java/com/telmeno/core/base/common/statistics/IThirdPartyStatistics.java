package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计上报通道
 */
public interface IThirdPartyStatistics {

    /**
     * One call per event; properties carry that event's fields.
     */
    void execUpload(Context context, String eventName, JSONObject properties);
}
