/*
 * Builds Volley requests whose JSON body is encoded with EncodeUtils before sending and whose
 * response bytes are decoded with EncodeUtils before they are read. The builder from newBuilder
 * checks that a body exists; createRequest then wraps it in an EncodedJsonRequest whose listeners
 * are bound to the auth header. On return, parseNetworkResponse decodes the bytes into a string,
 * and deliverResponse passes it to parseResponse. parseResponse reads a code from the JSON
 * envelope and either forwards the inner body string or reports a StarbabaServerError. The
 * constructor's lambda parses that inner string into a JSONObject, which reaches the caller's
 * successListener through deliverSuccess, while failures go through deliverError to errorListener.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

/**
 * 基于Volley的Api请求类。
 *
 */
public final class ApiRequest extends BaseRequest2<ApiRequest, JSONObject> {

    /**
     * Sets the expected code to 0 for every ApiRequest. createRequest passes it to
     * EncodedJsonRequest, where parseResponse treats an envelope code equal to it as success and
     * any other code as a server error.
     */
    protected ApiRequest(BaseRequest2.Builder<ApiRequest, JSONObject> builder) {
        super(builder);
        this.successCode = 0;
    }


    /**
     * Returns a builder tied to the request queue that TfamRequestQueueUtil gives for this
     * context.
     */
    public static BaseRequest2.Builder<ApiRequest,JSONObject> newBuilder(Context context){
        long startTime = System.currentTimeMillis();
        BaseRequest2.Builder<ApiRequest,JSONObject> builder = new ApiRequest.Builder(context, TfamRequestQueueUtil.getRequestQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Wraps the request in an EncodedJsonRequest whose listeners capture authHeader, so the
     * success and error logs can show it. A non-null bodyArray is sent in place of the body
     * argument. When bodyArray is null, the body argument is dereferenced with no null check.
     */
    @Override
    protected Request<?> createRequest(String authHeader,JSONObject body) {
        long startTime = System.currentTimeMillis();
        Request request = null;

        Response.Listener<JSONObject> listener = response -> this.deliverSuccess(authHeader, response);
        Response.ErrorListener errorListener = error -> this.deliverError(authHeader, error);
        request = new EncodedJsonRequest(method, url, bodyArray != null ? bodyArray.toString() : body.toString(), authHeader, listener, errorListener,this.successCode);

        // A caller-supplied policy wins. Otherwise Volley's DefaultRetryPolicy gives the first
        // attempt 30000 ms and allows one retry. With multiplier 1.0 the retry's timeout grows by
        // 30000 × 1.0, to 60000 ms.
        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            // 以防万一，先设置默认
            request.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
        }

        // Request details are logged only when AppLogger is enabled. The body field is preferred,
        // and params is the fallback, printed as an empty string when null.
        if ( AppLogger.isEnabled()) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            if(this.body != null) {
                AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.body.toString());
            }else {
                AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            }
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authHeader);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }


    /**
     * Receives the JSONObject parsed from the envelope's inner body, logs the call and response
     * when logging is on, then hands the result to successListener. If no listener is set, the
     * result is dropped.
     */
    private void deliverSuccess(String authHeader,JSONObject response) {
        long startTime = System.currentTimeMillis();
        if ( AppLogger.isEnabled()) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authHeader);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (successListener != null) {
            successListener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives transport errors, ParseErrors from decoding or envelope parsing, JSONExceptions
     * from the inner body, and StarbabaServerErrors for non-success codes. It logs the message
     * when logging is on and forwards the error to errorListener if one is set.
     */
    private void deliverError(String authHeader,VolleyError error) {
        long startTime = System.currentTimeMillis();
        if ( AppLogger.isEnabled()) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authHeader);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Carries a String response. The request's own deliverResponse unwraps the envelope before the
     * listener given to JsonRequest sees anything.
     */
    private static class EncodedJsonRequest extends JsonRequest {

        public static final int METHOD_GET = 0;

        /**
         * Compared with the code field of each response envelope; copied from the outer request.
         */
        private int successCode = 0;
        private String authHeader;

        /**
         * The body is encoded before JsonRequest receives it, so the encoded text is what goes on
         * the wire. The listener passed to super parses the inner body string into a JSONObject.
         * If listener is null, the response is discarded.
         */
        public EncodedJsonRequest(int method, String url, String body, String authHeader, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,int successCode) {
            super(method, url, EncodeUtils.encode(body), response -> {
                long startTime = System.currentTimeMillis();
                if (listener != null) {
                    try {
                        // The cast holds because parseResponse passes the String returned by
                        // optString.
                        JSONObject json = new JSONObject((String) response);
                        listener.onResponse(json);

                    } catch (JSONException e) {
                        // A body that is not a JSON object is reported through errorListener,
                        // which is dereferenced here without a null check.
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, errorListener);

            // 加上TAG方便调试
            if ( AppLogger.isEnabled()) {
                AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + EncodeUtils.encode(body));
            }

            this.successCode = successCode;
            this.authHeader = authHeader;

            // If the auth header is JSON text and has a particular key, that key is removed and
            // the header is re-serialized. Text that does not parse as a JSON object is kept as
            // given.
            try {
                JSONObject json = new JSONObject(authHeader);
                if(json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.authHeader = json.toString();
                }
            } catch (JSONException e) {
                // 不是JSON时保留原内容
            }
        }

        /**
         * Unwraps the server envelope. For example, with successCode 0, an envelope with code 0
         * delivers its body field, while code 500 yields a StarbabaServerError carrying 500 and
         * the message field. optInt returns 0 when the field is missing or not numeric, so an
         * envelope with no code counts as success under the default successCode.
         */
        protected void parseResponse(String result) {
            long startTime = System.currentTimeMillis();
            // The raw decoded text is logged through infoQuiet, outside the isEnabled check that
            // guards the other log calls.
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            try {
                JSONObject json = new JSONObject(result);
                int code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 网络请求成功，但是服务器失败返回Error
                if (code == successCode) {
                    // A missing or empty body, or one equal to a decoded sentinel string, is
                    // replaced with a fixed default text before it reaches the listener's JSON
                    // parse.
                    String body = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 有可能没有body内容，如果没有，则使用默认内容
                    if (body == null || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(body) || "".equals(body)) {
                        body = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    // Calls JsonRequest's deliverResponse, which hands the string to the listener
                    // lambda built in the constructor. Calling this.deliverResponse here would
                    // re-enter parseResponse.
                    super.deliverResponse(body);
                } else {
                    String body = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A non-success code becomes a StarbabaServerError carrying the code and
                    // message text, delivered through Volley's deliverError to the error listener.
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(code);
                    error.setMessage(body);
                    deliverError(error);
                }
            } catch (Exception e) {
                if ( AppLogger.isEnabled()) {
                    e.printStackTrace();
                }
                // Any failure while reading the envelope, such as text that is not a JSON object,
                // becomes a ParseError that keeps the original stack trace.
                VolleyError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns a decoded content type string in place of JsonRequest's default JSON type.
         */
        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        // 适配加密
        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            // The response bytes become a String using the platform default charset and are then
            // decoded by EncodeUtils. Any exception, including one from decoding, becomes a
            // ParseError, so Volley calls the error listener and skips deliverResponse. Cache
            // headers are taken from the HTTP response.
            long startTime = System.currentTimeMillis();
            Response<String> result;
            try {
                String json = EncodeUtils.decode(new String(response.data));
                result = Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<String> error = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * With a non-empty auth header, the returned map holds just that one entry under a decoded
         * header name. Otherwise Volley's default headers from Request.getHeaders are used.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            Map<String, String> map = null;
            if(!TextUtils.isEmpty(authHeader)){
                map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authHeader);
            }else {
                map =  super.getHeaders();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  map;
        }

        /**
         * Receives the string from parseNetworkResponse and routes it through parseResponse
         * instead of straight to the listener.
         */
        @Override
        protected void deliverResponse(Object response) {
            long startTime = System.currentTimeMillis();
            this.parseResponse((String)response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The concrete builder returned by newBuilder. build delegates to buildRequest so callers
     * receive an ApiRequest through the base type.
     */
    private static class Builder extends BaseRequest2.Builder {

        protected Builder(Context context,RequestQueue requestQueue) {
            super(context,requestQueue);
        }

        public ApiRequest buildRequest() {
            long startTime = System.currentTimeMillis();
            // params is filled before construction, so the ApiRequest and its log calls see a
            // non-null object.
            if (params == null) {
                // 以防万一空指针，设置安全操作
                params = new JSONObject();
            }

            // At least one of body or bodyArray is required. Without either, an
            // IllegalArgumentException is thrown and no request is created.
            if (body == null && bodyArray == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044804236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            ApiRequest request = new ApiRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }


        /**
         * Returns the ApiRequest from buildRequest, so the same body check applies to both entry
         * points.
         */
        @Override
        public BaseRequest2 build() {
            long startTime = System.currentTimeMillis();
            ApiRequest request = buildRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804236L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
