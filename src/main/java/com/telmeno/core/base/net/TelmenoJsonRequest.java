/*
 * Volley JSON request that reuses BaseJsonRequest for the method, URL, body, key, listeners and
 * optional timeout. It changes only what is sent: getBody passes the parent's body bytes through
 * ByteUtils.encode, and getHeaders adds one header to the parent's header map before returning it.
 */
package com.telmeno.core.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import com.syvetor.vipgift.StringDecoder;

import com.telmeno.core.base.utils.ByteUtils;

import java.util.Map;

import org.json.JSONObject;

public class TelmenoJsonRequest extends BaseJsonRequest {

    public TelmenoJsonRequest(int method, String url, JSONObject requestBody, String requestKey, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, requestBody, requestKey, listener, errorListener);
    }

    public TelmenoJsonRequest(int method, String url, JSONObject requestBody, String requestKey, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener, int timeout) {
        super(method, url, requestBody, requestKey, listener, errorListener, timeout);
    }

    @Override
    public byte[] getBody() {
        long startTime = System.currentTimeMillis();
        // Whatever super.getBody() returns is encoded before Volley sends it; callers wanting raw
        // bytes must use the parent class.
        byte[] body = ByteUtils.encode(super.getBody());
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
        }
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long startTime = System.currentTimeMillis();
        // The added entry replaces any header with the same name already in the parent's map.
        Map<String, String> headerMaps = super.getHeaders();
        headerMaps.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
        }
        return headerMaps;
    }

}
