package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** 取回文本的 GET 请求 */
public class NetRequest {
    private final Context context;
    private final StringRequest request;

    private NetRequest(Builder builder) {
        this.context = builder.context;
        // The StringRequest is fixed when built, so later builder changes don't affect it. This
        // constructor carries no method, so Volley sends a GET.
        this.request = new StringRequest(builder.url, builder.success, builder.fail);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void send() {
        // Goes to the app-wide queue; context is only passed through to TfamRequestQueueUtil.
        TfamRequestQueueUtil.getRequestQueue(context).add(request);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private Response.Listener<String> success;
        private Response.ErrorListener fail;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder success(Response.Listener<String> success) {
            this.success = success;
            return this;
        }

        public Builder fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public NetRequest buildRequest() {
            return new NetRequest(this);
        }
    }
}
