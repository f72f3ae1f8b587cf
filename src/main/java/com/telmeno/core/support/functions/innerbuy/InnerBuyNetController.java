/*
 * Sends POST requests with JSON bodies to several endpoints on the host from
 * AppInfoUtils.getServerHost, and hands each JSON reply or error to the caller's Volley listeners.
 * Each public method picks one decoded path constant, builds the body from its arguments, and
 * passes the url, body and callbacks to ApiRequest. The methods differ mostly in how they treat
 * empty strings: they leave a field out, send a null body, or send an empty object. JSON errors
 * while filling a body are swallowed, so building the body never stops the request from being
 * sent.
 */
package com.telmeno.core.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.AppInfoUtils;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyNetController extends BaseRequest {

    /**
     * Each path serves one method: queryPath for submitOptionalParam, withParamsPath for
     * submitFullRecord, optionalQueryPath for submitOptional, simplePath for submitOptionalQuery,
     * timedPath for submitWithCount, noParamPath for fetchDefault and singleParamPath for
     * submitSingleParam.
     */
    private static final String queryPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String withParamsPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String optionalQueryPath = StringDecoder.decode(new byte[]{}, new byte[]{});



    private static final String simplePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String timedPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String noParamPath = StringDecoder.decode(new byte[]{}, new byte[]{});


    private static final String singleParamPath = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * The constructor is protected, so instances can only be made inside this package or by
     * subclasses.
     */
    protected InnerBuyNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        // Supplies BaseRequest's function name from a decoded constant; the timing check around it
        // never changes the result.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803588L) {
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
        if (elapsed > 1698044803588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }


    /**
     * 提交全部参数，key 和 third_text 为空时不提交
     */
    public void submitFullRecord(String key,String value,int years,int discount_type,
                                 String third_text,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(withParamsPath);
        // Example: submitFullRecord(null, "v", 2, 0, "", ...) posts three fields holding "v", 2
        // and 0.
        JSONObject request = new JSONObject();
        try {
            // TextUtils.isEmpty treats null and "" alike, so either one leaves this field out.
            if (!TextUtils.isEmpty(key))
                request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            // value is always put, but org.json's put with a null value removes the name, so a
            // null value leaves the field out while "" is sent.
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // The ints are always sent, zero included.
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), years);
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), discount_type);
            if (!TextUtils.isEmpty(third_text))
                request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third_text);
        } catch (JSONException ignore) {
        }
        // method(1) is Volley's Request.Method.POST; unlike InternalMessageNetController, no retry
        // policy is set here.
        ApiRequest apiRequest = (ApiRequest) ApiRequest.newBuilder(mContext)
                .url(url)
                .json(request)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build();
        // Replies arrive only through listener and errorListener; this method returns nothing.
        apiRequest.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 参数为空时请求体为 null
     */
    public void submitOptionalParam(String discount_type,
                                    Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(queryPath);
        // Example: submitOptionalParam(null) and submitOptionalParam("") both pass a null body,
        // whereas submitOptionalQuery("") passes an empty object.
        JSONObject request = null;
        if (!TextUtils.isEmpty(discount_type)){
            request = new JSONObject();
            try {
                request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), discount_type);
            } catch (JSONException ignore) {

            }
        }

        ApiRequest apiRequest = (ApiRequest) ApiRequest.newBuilder(mContext)
                .url(url)
                .json(request)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build();
        apiRequest.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求体为空对象
     */
    public void fetchDefault(Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(noParamPath);
        // There are no fields at all, so every call to this endpoint sends the same empty object.
        JSONObject request = new JSONObject();

        ApiRequest apiRequest = (ApiRequest) ApiRequest.newBuilder(mContext)
                .url(url)
                .json(request)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build();
        apiRequest.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 另外固定提交数值 1
     */
    public void submitWithCount(String years,
                                String discount_type,
                                int extra,
                                Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(timedPath);
        // Example: submitWithCount("", "a", 0, ...) posts three fields holding "a", 0 and the
        // fixed 1.
        JSONObject request = new JSONObject();
        try {
            // Here years is a String and is left out when empty, unlike submitFullRecord, where it
            // is an int that is always sent.
            if (!TextUtils.isEmpty(years))
                request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), years);
            // A null discount_type drops this field, because put with null removes the name.
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), discount_type);
            // extra is sent exactly as given, including zero or negative values.
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException ignore) {
        }
        ApiRequest apiRequest = (ApiRequest) ApiRequest.newBuilder(mContext)
                .url(url)
                .json(request)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build();
        apiRequest.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 单个参数查询，参数总是提交
     */
    public void submitSingleParam(String years,
                                  Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(singleParamPath);
        JSONObject request = new JSONObject();
        try {
            // Although put is always called, a null years leaves the body as an empty object,
            // while "" is sent as an empty string.
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), years);
        } catch (JSONException ignore) {
        }
        ApiRequest apiRequest = (ApiRequest) ApiRequest.newBuilder(mContext)
                .url(url)
                .json(request)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build();
        apiRequest.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 参数为空时请求体为 null
     */
    public void submitOptional(String param,
                               Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The same empty-value rule as submitOptionalParam applies, but the request goes to a
        // different path.
        String url = getUrl(optionalQueryPath);
        JSONObject request = null;
        if (!TextUtils.isEmpty(param)){
            request = new JSONObject();
            try {
                request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            } catch (JSONException ignore) {
            }
        }
        ApiRequest apiRequest = (ApiRequest) ApiRequest.newBuilder(mContext)
                .url(url)
                .json(request)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build();
        apiRequest.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 参数为空时提交空对象
     */
    public void submitOptionalQuery(String discount_type,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(simplePath);
        // Unlike submitOptional, an empty discount_type still produces a body:
        // submitOptionalQuery(null) posts {} rather than null.
        JSONObject request = new JSONObject();
        try {
            if (!TextUtils.isEmpty(discount_type))
                request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), discount_type);
        } catch (JSONException ignore) {
        }
        ApiRequest apiRequest = (ApiRequest) ApiRequest.newBuilder(mContext)
                .url(url)
                .json(request)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build();
        apiRequest.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
