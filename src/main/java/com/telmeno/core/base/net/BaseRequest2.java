package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.syvetor.basis.net.NetConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一次服务端请求：地址、方法、请求体与回调由 Builder 收集；request() 带上公共参数头发出
 */
public abstract class BaseRequest2<R extends BaseRequest2<R, T>, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected String url;
    protected int method;
    protected JSONObject body;
    protected JSONArray bodyArray;
    protected JSONObject params;
    protected RetryPolicy retryPolicy;
    protected int successCode;
    protected Response.Listener<T> successListener;
    protected Response.ErrorListener errorListener;

    protected BaseRequest2(Builder<R, T> builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
        this.bodyArray = builder.bodyArray;
        this.params = builder.params;
        this.retryPolicy = builder.retryPolicy;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    /**
     * Subclasses turn the collected fields into a Volley request. authHeader is the JSON text of
     * NetConfig's base parameters; body is body or, failing that, params, and may be null.
     */
    protected abstract Request<?> createRequest(String authHeader, JSONObject body);

    public void request() {
        // body takes precedence: params are sent only when json() never got a non-null object. A
        // new request is created on every call, so calling request() twice sends twice.
        requestQueue.add(createRequest(NetConfig.getBaseParams(context).toString(), body != null ? body : params));
    }

    /**
     * Setters return this for chaining; build() is left to the subclass so it can return the
     * concrete R.
     */
    public abstract static class Builder<R extends BaseRequest2<R, T>, T> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected int method;
        protected JSONObject body;
        protected JSONArray bodyArray;
        protected JSONObject params;
        protected RetryPolicy retryPolicy;
        protected Response.Listener<T> successListener;
        protected Response.ErrorListener errorListener;

        /**
         * The queue is fixed here; request() always adds to this queue.
         */
        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder<R, T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<R, T> json(JSONObject body) {
            this.body = body;
            return this;
        }

        /** 请求体为 JSON 数组 */
        public Builder<R, T> jsonArray(JSONArray body) {
            this.bodyArray = body;
            return this;
        }

        public Builder<R, T> params(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder<R, T> success(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<R, T> fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /**
         * A Volley Request.Method value. Left unset it stays 0, which Volley treats as GET.
         */
        public Builder<R, T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<R, T> retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public abstract R build();
    }
}
