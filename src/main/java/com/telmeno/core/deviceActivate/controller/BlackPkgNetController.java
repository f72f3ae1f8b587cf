package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 设备激活：以设备指纹向服务端查询黑名单应用包 */
public class BlackPkgNetController extends BaseRequest {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "deviceActivate";
    }

    public void requestBlackPkg(String deviceToken, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("blackBox", deviceToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(getUrl("blackPkg"))
                .json(params)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }
}
