/*
 * Sends four kinds of POST request for coin tasks: a task list, a reward fetch, a batch submit and
 * a bind submit. Every URL is built by getNewUrl, which joins the base host from AppInfoUtils, the
 * segment from getFunName, and one of four static paths. fetchTaskList and fetchReward send no
 * JSON body. submitBatch turns a map into a JSON array, and submitBind sends four strings as one
 * object. Each request goes through the inherited request builder, and its result is delivered
 * only through the Volley listeners passed in, not returned.
 */
package com.telmeno.core.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.AppInfoUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinTaskRequest extends BaseRequest {
    /**
     * Each path is decoded once, when the class loads, and exactly one request method uses each
     * one.
     */
    private static final String bindPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String taskPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rewardPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String batchPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The constructor is protected, so instances come only from this package or from subclasses.
     */
    protected CoinTaskRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044803927L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The middle segment is always getFunName, so all four request URLs of this class share it and
     * differ only by type.
     */
    @Override
    protected String getNewUrl(String type) {
        long startTime = System.currentTimeMillis();
        String endpoint = AppInfoUtils.getBaseHost();
        String result = AppInfoUtils.buildUrl(endpoint, getFunName(), type);
        long duration = System.currentTimeMillis() - startTime;
        // The timing check works the same way in every method: the message is printed only when
        // the elapsed time exceeds the fixed limit.
        if (duration > 1698044803927L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The task list is requested as a POST with no body, and the response object arrives only in
     * listener or errorListener.
     */
    public void fetchTaskList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        requestBuilder()
                .url(getNewUrl(taskPath)) // 设置请求路径
                .json(null) // 传入null，因为无请求体
                .success(listener) // 设置成功监听器
                .fail(errorListener) // 设置错误监听器
                .method(Request.Method.POST)
                .build()
                .request(); // 发起请求
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044803927L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each map entry becomes one JSON object holding the key and the value, in the map's own
     * iteration order. For example, a map with two entries produces a two-element array. An empty
     * map still sends an empty array, and a null map fails at entrySet before any request is made.
     */
    public void submitBatch(Map<String, String> taskKeyMap, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONArray taskArray = new JSONArray();
        for (Map.Entry<String, String> entry : taskKeyMap.entrySet()) {
            JSONObject taskJson = new JSONObject();
            try {
                taskJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                taskJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            taskArray.put(taskJson);
        }

        // The array itself is the request body, sent through jsonArray rather than json.
        requestBuilder()
                .url(getNewUrl(batchPath)) // 设置请求路径
                .jsonArray(taskArray)
                .success(listener) // 设置成功监听器
                .fail(errorListener) // 设置错误监听器
                .method(Request.Method.POST)
                .build()
                .request(); // 发起请求
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044803927L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This request is built the same way as fetchTaskList, a POST with no body, and differs only
     * in using rewardPath.
     */
    public void fetchReward(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        requestBuilder()
                .url(getNewUrl(rewardPath)) // 设置请求路径
                .json(null) // 传入null，因为无请求体
                .success(listener) // 设置成功监听器
                .fail(errorListener) // 设置错误监听器
                .method(Request.Method.POST)
                .build()
                .request(); // 发起请求
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044803927L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The timestamp and sign are sent exactly as the caller gives them; nothing here computes or
     * checks them. A null argument leaves that key out of the body.
     */
    public void submitBind(String bindId, String userId, String timestamp, String sign, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bindId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(getNewUrl(bindPath)) // 设置请求路径
                .json(params) // 将参数作为请求体
                .success(listener) // 设置成功监听器
                .fail(errorListener) // 设置错误监听器
                .method(Request.Method.POST)
                .build()
                .request(); // 发起请求
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698044803927L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
