/*
 * Fluent wrapper over a NetRequestQueue.Builder. create makes one builder per Context. Each with*
 * method forwards its value straight to that builder and returns this, so calls chain, and typed
 * wraps the whole object in a ContentRequest. Only addParam keeps state on this object, in a
 * lazily created map. The params and client fields are package-private so they can be read within
 * this package. Every method times itself and prints the elapsed milliseconds only when they
 * exceed a fixed constant.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestBuilder2
{
    /**
     * Null until the first addParam call. Being a HashMap, it keeps no insertion order, and adding
     * a key again overwrites the earlier value.
     */
    Map<String, String> params;

    /**
     * Final, so every with* call on one instance configures the same NetRequestQueue.Builder and
     * the settings accumulate on it.
     */
    final NetRequestQueue.Builder client;

    /**
     * Private, so instances are only made through create.
     */
    private RequestBuilder2(Context context)
    {
        client = NetRequestQueue.newBuilder(context);
    }

    /**
     * Package-private, so only code in this package can start a builder chain.
     */
    static RequestBuilder2 create(Context context)
    {
        long startTimeMillis = System.currentTimeMillis();
        RequestBuilder2 requestBuilder2 = new RequestBuilder2(context);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestBuilder2;
    }

    /**
     * The Volley request is handed to the builder as given; nothing is checked here.
     */
    public RequestBuilder2 withRequest(com.android.volley.Request<?> request)
    {
        long startTimeMillis = System.currentTimeMillis();
        client.setRequest(request);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Passed through without a range check, so zero or negative values reach the builder
     * unchanged.
     */
    public RequestBuilder2 withTimeout(int timeout)
    {
        long startTimeMillis = System.currentTimeMillis();
        client.setTimeout(timeout);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Parameters stay in this object's map and are never forwarded to client here, unlike the
     * other with* methods.
     */
    public RequestBuilder2 addParam(String key, String value)
    {
        long startTimeMillis = System.currentTimeMillis();
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The success listener receives a JSONObject; errors go to the listener set through
     * withErrorListener.
     */
    public RequestBuilder2 withListener(com.android.volley.Response.Listener<JSONObject> listener)
    {
        long startTimeMillis = System.currentTimeMillis();
        client.setSuccessListener(listener);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Stored on the builder independently of withJsonBody; this class does not decide which of the
     * two is sent.
     */
    public RequestBuilder2 withJsonArray(JSONArray array)
    {
        long startTimeMillis = System.currentTimeMillis();
        client.setJsonArray(array);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }


    /**
     * T is inferred at the call site, for example assigning the result to ContentRequest<String>
     * makes T String; the ContentRequest receives this builder object itself.
     */
    public <T> ContentRequest<T> typed()
    {
        long startTimeMillis = System.currentTimeMillis();
        ContentRequest<T> contentRequest = new ContentRequest<>(this);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentRequest;
    }

    public RequestBuilder2 withJsonBody(JSONObject body)
    {
        long startTimeMillis = System.currentTimeMillis();
        // The JSONObject reference is forwarded as is, with no copy made at this level.
        client.setJsonObject(body);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 withTag(String tag)
    {
        long startTimeMillis = System.currentTimeMillis();
        // The tag is only forwarded; this class does nothing else with it.
        client.setTag(tag);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 withErrorListener(com.android.volley.Response.ErrorListener errorListener)
    {
        long startTimeMillis = System.currentTimeMillis();
        client.setErrorListener(errorListener);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Like the timeout, the priority is not validated here, so any int reaches the builder.
     */
    public RequestBuilder2 withPriority(int priority)
    {
        long startTimeMillis = System.currentTimeMillis();
        client.setPriority(priority);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1698044810019L) {
            System.out.println((endTimeMillis - startTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
