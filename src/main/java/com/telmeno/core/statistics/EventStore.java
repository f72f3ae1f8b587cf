package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BatchUploader;

/**
 * 统计事件的去处：事件交给批量上报，监测链接直接请求
 */
class EventStore {
    private final Context context;

    EventStore(Context context) {
        this.context = context;
    }

    void store(String eventKey, JSONObject extraData) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventKey);
            // A null extraData removes the key, so the event has no properties.
            event.put("properties", extraData);
            event.put("time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        // Sent even if building the JSON failed part way.
        BatchUploader.getInstance(context).sendEvent(event);
    }

    void saveUrl(String url) {
        // Both results are ignored; a failed URL is not retried.
        NetRequest.builder(context).url(url).success(response -> {
        }).fail(error -> {
        }).buildRequest().send();
    }
}
