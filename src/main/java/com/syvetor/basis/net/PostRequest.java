package com.syvetor.basis.net;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 加密请求体的 POST 请求（ServerJsonRequest）
 */
public class PostRequest {
    public static void send(String url, JSONObject params, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        // Same shared queue as NetRequest; only the body encoding differs, through
        // ServerJsonRequest.
        ServerJsonRequest request = new ServerJsonRequest(Request.Method.POST, url, params, listener, errorListener);
        RequestQueueHolder.get().add(request);
    }
}
