/*
 * Sends one JSON POST over OkHttp and reports the outcome to Volley-style listeners. buildRequest
 * puts the base class's JSON body in the request and the merged parameter JSON (from
 * buildJsonParams, unsigned) in a single header, and send enqueues the request on the client from
 * HttpClientHolder. parseResponse compares the response's result code with successCode and passes
 * either the payload object or a StarbabaServerError to the matching listener. Set the listeners
 * before send; cancel clears them, so callbacks that arrive later deliver nothing.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.ByteUtils;
import com.telmeno.core.contentsdk.base.ContentLog;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

final class ContentJsonPostRequest extends BaseNetRequest {

    /**
     * Assigned by each send and cleared by cancel; only the latest call is kept.
     */
    private Call call;
    /**
     * Supplies the client passed to the base class and the extra params merged into the header
     * JSON.
     */
    private RequestBuilder2 config;

	ContentJsonPostRequest(RequestBuilder2 config) {
        super(config.client);
        this.config = config;
    }

    /**
     * Builds the body and headers fresh on each call, so changes to base-class state before send
     * are picked up.
     */
    private Request buildRequest() {
        long startTime = System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(url)
                .post(buildRequestBody())
                .headers(buildHeaders())
                .build();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698044810018L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Serializes the JSONObject from getJsonBody as the whole request body text.
     */
    private RequestBody buildRequestBody() {
        long startTime = System.currentTimeMillis();
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), getJsonBody().toString());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698044810018L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Uses buildJsonParams(false), so the header parameters are never signed.
     */
    private Headers buildHeaders() {
        long startTime = System.currentTimeMillis();
        String paramsJson = null;
        try {
            paramsJson = buildJsonParams(false);
        } catch (JSONException e) {
            ContentLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        if (paramsJson != null && !paramsJson.isEmpty()) {
            // addUnsafeNonAscii lets the JSON value carry non-ASCII characters, which
            // Headers.Builder.add would reject.
            Headers headers = new Headers.Builder()
                    .addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsJson)
                    .build();

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1698044810018L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        } else {
            Headers headers = Headers.of();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1698044810018L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return headers;
        }
    }

    /**
     * Delivers nothing when no error listener is set, for example after cancel.
     */
    private void deliverError(Exception e) {
        long startTime = System.currentTimeMillis();
        // Reads the field once into a local, so a cancel on another thread between the null check
        // and the call cannot cause a NullPointerException.
        com.android.volley.Response.ErrorListener listener = errorListener;
        if (listener == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1698044810018L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        VolleyError oError = NetworkErrors.toVolleyError(e);
        // If NetworkErrors.toVolleyError returns null for this exception, the error is silently
        // dropped.
        if (oError != null) {
            listener.onErrorResponse(oError);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698044810018L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the OkHttp callback thread. An IOException from reading the body propagates to the
     * caller.
     */
    private void parseResponse(Response response) throws IOException {
        long startTime = System.currentTimeMillis();

        ResponseBody body = response.body();
        // A missing body is reported as an error instead of being parsed.
        if (body == null) {
            deliverError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1698044810018L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String sResp = ByteUtils.bytesToString(body.bytes());
        try {
            JSONObject json = new JSONObject(sResp);
            // optInt yields 0 when the field is missing, so a response with no code counts as
            // success only when successCode is 0.
            int resultCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resultCode == successCode) {
                // optJSONObject gives null when the payload is absent or not an object, and the
                // success listener then receives null.
                JSONObject payload = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                com.android.volley.Response.Listener<JSONObject> listener = successListener;
                if (listener != null) {
                    listener.onResponse(payload);
                }
            } else {
                // Any non-success code becomes a StarbabaServerError carrying that code and the
                // server's message.
                String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(resultCode);
                error.setMessage(message);
                deliverError(error);
            }

        } catch (JSONException e) {
            // A body that is not valid JSON goes to the error listener as the JSONException.
            deliverError(e);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698044810018L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the listeners even when there is no live call, so any onFailure or onResponse still
     * in flight reaches no listener.
     */
    public final void cancel() {
        long startTime = System.currentTimeMillis();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        errorListener = null;
        successListener = null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698044810018L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the entries of config.params to the base parameter JSON without replacing existing
     * keys. For example, base {"a":"1"} with params {a=2, b=3} gives {"a":"1","b":"3"}. When the
     * base result is empty or there are no params, the base string is returned unchanged and
     * params are not added.
     */
    @Override
    public String buildJsonParams(boolean withSign) throws JSONException {
        long startTime = System.currentTimeMillis();

        String jsonParams = super.buildJsonParams(withSign);
        Map<String, String> extraParams = this.config.params;
        if (TextUtils.isEmpty(jsonParams) || extraParams == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1698044810018L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonParams;
        } else {
            JSONObject jObj = new JSONObject(jsonParams);
            Iterator<String> keys = extraParams.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys from the base class take precedence over config.params.
                if (jObj.has(key)) continue;
                jObj.put(key, extraParams.get(key));
            }
            String result = jObj.toString();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1698044810018L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Must be called before send. cancel resets it to null.
     */
    void setErrorListener(com.android.volley.Response.ErrorListener listener) {
        long startTime = System.currentTimeMillis();
        this.errorListener = listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698044810017L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the base-class body unchanged. buildRequestBody serializes whatever this returns.
     */
    @Override
    public JSONObject getJsonBody() {
        long startTime = System.currentTimeMillis();

        JSONObject body = super.getJsonBody();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698044810018L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Must be called before send. cancel resets it to null.
     */
    void setSuccessListener(com.android.volley.Response.Listener<JSONObject> listener) {
        long startTime = System.currentTimeMillis();
        this.successListener = listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698044810017L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the shared HttpClientHolder client rather than config.client. enqueue returns at once,
     * and both callbacks run on an OkHttp worker thread, so the listeners are invoked off the
     * caller's thread.
     */
    public final void send() {
        long startTime = System.currentTimeMillis();

        call = HttpClientHolder.getClient().newCall(buildRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long callbackStart = System.currentTimeMillis();

                deliverError(e);
                long callbackEnd = System.currentTimeMillis();
                if (callbackEnd - callbackStart > 1698044810017L) {
                    System.out.println(callbackEnd - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long callbackStart = System.currentTimeMillis();

                // Skips parsing for a call cancelled after its response arrived.
                if (call.isCanceled()) {
                    long callbackEnd = System.currentTimeMillis();
                    if (callbackEnd - callbackStart > 1698044810017L) {
                        System.out.println(callbackEnd - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                parseResponse(response);

                long callbackEnd = System.currentTimeMillis();
                if (callbackEnd - callbackStart > 1698044810017L) {
                    System.out.println(callbackEnd - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698044810018L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
