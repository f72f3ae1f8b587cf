package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 接口控制器基类：持有 Context 与应用的请求队列，子类给出服务名
 */
public abstract class BaseNetController {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context;
        // Every controller shares the one global queue instead of creating its own.
        this.requestQueue = RequestQueueHolder.get();
    }

    protected abstract String getFunName();

    /**
     * Public name for the subclass's getFunName value, returned unchanged.
     */
    public String getServiceName() {
        return getFunName();
    }
}
