package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/** 网络请求的参数收集 */
public final class NetRequestQueue {
    private NetRequestQueue() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Only holds values; nothing here sends a request. Fields are package-private so classes in
     * this package read them directly.
     */
    public static final class Builder {
        final Context context;
        Request<?> request;
        /**
         * timeout and priority stay 0 when never set.
         */
        int timeout;
        int priority;
        String tag;
        JSONObject jsonObject;
        JSONArray jsonArray;
        Response.Listener<JSONObject> successListener;
        Response.ErrorListener errorListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setRequest(Request<?> request) {
            this.request = request;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /** 请求地址，同时作为请求的 tag */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setJsonObject(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            return this;
        }

        /**
         * jsonObject and jsonArray are kept separately; setting one does not clear the other.
         */
        public Builder setJsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }
    }
}
