package com.syvetor.basis.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 明文 JSON 的 POST 请求
 */
public class NetRequest {
    public static void send(String url, JSONObject params, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        // Plaintext JSON body via Volley's JsonObjectRequest; use PostRequest when the body must
        // be encoded.
        RequestQueueHolder.get().add(new JsonObjectRequest(Request.Method.POST, url, params, listener, errorListener));
    }
}
