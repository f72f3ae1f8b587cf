/*
 * Sends one POST request whose JSON body holds four bind values: provider, state, code and
 * qrcodeKey. getFunName and getUrl override hooks of BaseRequest, and getUrl joins the base host
 * from AppInfoUtils with a type and a method. postBind builds the body, resolves its URL through
 * the one-argument getUrl that BaseRequest provides, and hands the body and both Volley listeners
 * to the inherited request builder. Each method measures its own run time and prints it only when
 * it exceeds a fixed threshold.
 */
package com.telmeno.core.base.wx;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.AppInfoUtils;

import org.json.JSONObject;

public class WxBindRequest extends BaseRequest {
    /**
     * Decoded once, when the class loads, and shared by every instance as the path that postBind
     * passes to getUrl.
     */
    private static final String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The constructor is protected, so only code in this package or a subclass can create an
     * instance.
     */
    protected WxBindRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are compared against a fixed limit, and the message is printed
        // only when the limit is passed.
        if (duration > 1698044804265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected String getUrl(String type, String method) {
        long startTime = System.currentTimeMillis();
        String endpoint = AppInfoUtils.getBaseHost();
        String result = AppInfoUtils.buildUrl(endpoint, type, method);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044804265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The request outcome is not returned. It reaches either listener or errorListener.
     */
    public void postBind(String provider, String state, String code, String qrcodeKey, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), provider);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), qrcodeKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(getUrl(requestPath))
                .json(params)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044804265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
