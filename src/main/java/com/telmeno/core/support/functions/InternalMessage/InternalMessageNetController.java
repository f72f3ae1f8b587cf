/*
 * Asks the server, with a POST request carrying an empty JSON object, whether new internal
 * messages are waiting, and hands the JSON reply or a VolleyError to the caller's Volley
 * listeners. The host comes from AppInfoUtils.getServerHost and the endpoint from a decoded path
 * passed to the inherited getUrl; InternalMessagePresenter turns the reply into a cached yes or
 * no.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONObject;

import unnamed.AppLogger;

public class InternalMessageNetController extends BaseRequest {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public InternalMessageNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Each method here times itself and prints the elapsed milliseconds only above a fixed
        // limit; no returned value depends on that check.
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803569L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String host = AppInfoUtils.getServerHost();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803569L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * 判断是否有新消息
     * @param listener 成功回调
     * @param errorListener 失败回调
     */
    public void requestNewMessage(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The URL is built outside the try block, so a failure in getUrl reaches the caller as an
        // exception instead of going to the error listener.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject request = new JSONObject();
            // The builder takes its context from AdConfigManager, not from the context given to
            // the constructor.
            ApiRequest apiRequest = ApiRequest.newBuilder(AdConfigManager.getContext())
                    .url(url)
                    .json(request)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(
                            30000,
                            3,
                            1.0F
                    ))
                    .build();
            apiRequest.request();
        } catch (Exception e) {
            AppLogger.logThrowable(LOG_TAG, e);
            e.printStackTrace();
            // Failures while building or sending become a VolleyError, so the caller still gets
            // its failure callback; a null errorListener means the failure is only logged.
            if(errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803569L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
