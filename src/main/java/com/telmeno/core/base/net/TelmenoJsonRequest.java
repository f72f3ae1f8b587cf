package com.telmeno.core.base.net;

import com.android.volley.AuthFailureError;

import com.syvetor.vipgift.StringDecoder;

import com.telmeno.core.base.utils.ByteUtils;

import java.util.Map;

import org.json.JSONObject;

public class TelmenoJsonRequest extends BaseJsonRequest {

    public TelmenoJsonRequest(int method, String url, JSONObject requestBody, String requestKey, com.android.volley.ilil.illIIl<JSONObject> listener,
                               com.android.volley.ilil.li1llI1ll errorListener) {
        super(method, url, requestBody, requestKey, listener, errorListener);
    }

    public TelmenoJsonRequest(int method, String url, JSONObject requestBody, String requestKey, com.android.volley.ilil.illIIl<JSONObject> listener,
                               com.android.volley.ilil.li1llI1ll errorListener, int timeout) {
        super(method, url, requestBody, requestKey, listener, errorListener, timeout);
    }

    @Override
    public byte[] II1i() {
        long startTime = System.currentTimeMillis();
        byte[] body = ByteUtils.encode(super.II1i());
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804237L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
        }
        return body;
    }

    @Override
    public Map<String, String> ilil() throws AuthFailureError {
        long startTime = System.currentTimeMillis();
        Map<String, String> headerMaps = super.ilil();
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
