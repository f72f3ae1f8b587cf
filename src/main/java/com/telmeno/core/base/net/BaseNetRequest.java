package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** 一次网络请求：地址、请求体、公共参数与回调 */
public abstract class BaseNetRequest {
    protected final Context context;
    protected String url;
    protected int successCode;
    protected Response.Listener<JSONObject> successListener;
    protected Response.ErrorListener errorListener;
    private final JSONObject jsonBody;

    protected BaseNetRequest(NetRequestQueue.Builder builder) {
        // Prefers the application context so the request does not hold on to an Activity.
        this.context = builder.context.getApplicationContext() != null ? builder.context.getApplicationContext() : builder.context;
        // url starts out as the builder's tag.
        this.url = builder.tag;
        // A missing body becomes an empty JSON object, so getJsonBody never returns null.
        this.jsonBody = builder.jsonObject != null ? builder.jsonObject : new JSONObject();
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    /** 请求头里的公共参数 */
    public String buildJsonParams(boolean withSign) throws JSONException {
        JSONObject phead = new JSONObject();
        phead.put("pkg", context.getPackageName());
        // If package info cannot be read, the version fields are left out and the rest still go
        // in.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            phead.put("versionCode", info.versionCode);
            phead.put("versionName", info.versionName);
        } catch (Exception ignored) {
        }
        phead.put("sysVersion", Build.VERSION.RELEASE);
        phead.put("phoneType", Build.MODEL);
        phead.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        // timestamp, in epoch milliseconds, is added only when signing.
        if (withSign) {
            phead.put("timestamp", System.currentTimeMillis());
        }
        return phead.toString();
    }

    public JSONObject getJsonBody() {
        return jsonBody;
    }
}
