package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.syvetor.basis.net.NetRequest;
import com.telmeno.core.R;

import org.json.JSONObject;

import unnamed.EventBatcher;
import unnamed.EventConfig;
import unnamed.EventSink;

/**
 * 统计事件先进本地缓存（EventBatcher），打包后发往服务端
 */
public class StatCacheNetController implements EventSink, EventConfig {
    private final Context context;
    private final EventBatcher batcher;

    public StatCacheNetController(Context context) {
        // The application context is kept, so no Activity is held.
        this.context = context.getApplicationContext();
        this.batcher = new EventBatcher(this);
    }

    @Override
    public void flush() {
        batcher.flush();
    }

    @Override
    public void report(String eventName, JSONObject data) {
        batcher.addEvent(eventName, data);
    }

    @Override
    public void send(JSONObject payload) {
        String url = context.getString(R.string.api_host) + context.getString(R.string.path_statistics);
        // A failed send hands the payload back to the batcher.
        NetRequest.send(url, payload, response -> {
        }, error -> batcher.enqueue(payload));
    }
}
