package com.telmeno.core.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 用户中心接口：查询用户信息、领取与使用金币 */
class UserNetController extends BaseRequest {
    private static final String infoPath = "info";
    private static final String addPath = "addCoin";
    private static final String subtractPath = "subtractCoin";

    UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "user";
    }

    void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(infoPath, new JSONObject(), listener, errorListener);
    }

    void submitForCallback(int coin, int cash, String reason, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(addPath, coinParams(coin, cash, reason), listener, errorListener);
    }

    void submitAction(int coin, int cash, String reason, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(subtractPath, coinParams(coin, cash, reason), listener, errorListener);
    }

    private JSONObject coinParams(int coin, int cash, String reason) {
        JSONObject params = new JSONObject();
        try {
            params.put("coin", coin);
            params.put("cash", cash);
            params.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private void send(String path, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .url(getUrl(path))
                .json(params)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
    }
}
