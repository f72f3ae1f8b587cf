package com.telmeno.core.sensorsdata;

import com.android.volley.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** 神策 SDK 的出口：事件与用户属性 */
final class SensorsSdk {
    private static final SensorsSdk INSTANCE = new SensorsSdk();

    static SensorsSdk getInstance() {
        return INSTANCE;
    }

    void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    void profileSet(JSONObject properties, Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        SensorsDataAPI.sharedInstance().profileSet(properties);
        // The SDK call returns nothing, so success fires at once with the same properties. The
        // failure listener is never called.
        if (success != null) {
            success.onResponse(properties);
        }
    }

    void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        if (success != null) {
            success.onResponse(properties);
        }
    }
}
