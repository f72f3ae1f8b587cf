package com.telmeno.core.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 JSON 请求体的请求：以 requestKey 为标记，可设超时（毫秒，不重试）；请求头可由子类追加
 */
public class BaseJsonRequest extends JsonObjectRequest {

    public BaseJsonRequest(int method, String url, JSONObject requestBody, String requestKey,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        // The tag lets callers cancel every request with this key through the queue.
        setTag(requestKey);
    }

    public BaseJsonRequest(int method, String url, JSONObject requestBody, String requestKey,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int timeout) {
        this(method, url, requestBody, requestKey, listener, errorListener);
        // Zero retries and zero backoff: one attempt that fails after timeout milliseconds.
        setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 0));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copied into a mutable map so subclasses can add headers; Volley's default header map
        // cannot be changed.
        return new HashMap<>(super.getHeaders());
    }
}
