/*
 * Sends a JSON object as an encoded request body and hands the caller the reply as a JSONObject.
 * parseNetworkResponse decompresses and decodes the raw bytes into a string, then deliverResponse
 * parses it and checks two status fields inside a nested object. Good replies reach the wrapped
 * listener; the rest go out as a CommonServerError. Errors passed to the overridden deliverError
 * are replaced by a CommonServerError that carries a small JSON summary, and the outcomes are
 * reported to CrashReporter.
 */
package com.syvetor.basis.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.basis.crashreport.CrashReporter;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.FileUtils2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request that sends an encoded JSONObject body and delivers the decoded
 * response body as a JSONObject.
 */
public class ServerJsonRequest extends JsonRequest<String> {
    /**
     * url and body are kept only for logging and reporting; body holds the plain JSON text, not
     * the encoded form that is sent.
     */
    private String url;
    private String body;
    public static final int SUCCESS_CODE = 1;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{}); 
    private boolean urlPrefixEnabled = true;

    public ServerJsonRequest(int method, String url, JSONObject jsonRequest,
                             final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // The server receives the aEn3-encoded string. The inner listener parses the delivered
        // string again into a JSONObject, and a parse failure goes to errorListener; a null
        // listener means successful replies are dropped.
        super(method, url, GZEncodeUtils.aEn3(jsonRequest.toString()) , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(listener != null){
                    try {
                        listener.onResponse(new JSONObject(response));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }
        }, errorListener);
        this.url = url;
        this.body = jsonRequest.toString();
        configureRetryPolicy();
    }
    
    /**
     * With zero retries, a timeout after 10 s becomes an error at once instead of being tried
     * again.
     */
    private void configureRetryPolicy(){
    	//设置请求超时时间10秒，没有重试，和退避间隔
    	setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0));
    }

    public ServerJsonRequest(String url, JSONObject jsonRequest,
                             final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Volley sends DEPRECATED_GET_OR_POST as a POST when the body is non-null.
        this(Method.DEPRECATED_GET_OR_POST, url, jsonRequest, listener, errorListener);
    }

    @Override
    public String getUrl() {
        // The flag picks which decoded prefix goes before the constructor's URL; the stored url
        // field used in logs never gets a prefix.
        if (urlPrefixEnabled) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl(); 
        }
    }

    @Override
    protected void deliverResponse(String response) {
        try {
        	// This calls the overridden deliverError, so the caller still receives a
        	// CommonServerError.
        	if(response == null){
        		deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) )); 
        		return;
        	}
            JSONObject object = new JSONObject(response);
            if (AppInfo2.isDebug()) {
                String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, body, object.toString());
                LogUtils.d(LOG_TAG, '\n' + message);
            }
            // If the nested object is missing, getJSONObject throws, and the reply is delivered as
            // a ParseError.
            JSONObject data = object.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optInt returns 0 for a missing key. Only errorCode 1 with code 0 succeeds: errorCode
            // 1 with code 5, or a missing errorCode, takes the error branch.
            int errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            //服务器应答成功，但返回错误码
            if ((errorCode == SUCCESS_CODE)
                    && (code == 0)) {
                super.deliverResponse(response);
            } else {
                // super.deliverError skips this class's override, so this CommonServerError
                // reaches errorListener unchanged.
                super.deliverError(buildServerError(url,
                        body,
                        data,
                        response,
                        errorCode));
            }

            // Runs after both success and server-error delivery, but not after a ParseError.
            CrashReporter.getInstance().logResponse(url, body, data);
        } catch (JSONException e) {
            super.deliverError(new ParseError(e));
        }
    }

    /**
     * Status comes from the caller's errorCode, while errorCode and message come from data. The
     * error is also logged to CrashReporter, so a failed reply in deliverResponse is reported
     * twice.
     */
    public static CommonServerError buildServerError(String url,
                                                     String body,
                                                     JSONObject data,
                                                     String responseString,
                                                     int errorCode) {
        int code = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
        error.setStatus(errorCode);
        error.setErrorCode(code);
        error.setMessage(message);
        error.setResponse(responseString);
        CrashReporter.getInstance().logServerError(url, body, data);
        return error;
    }

    public void setUrlPrefixEnabled(boolean enabled) {
        urlPrefixEnabled = enabled;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Exceptions from put are ignored, so a non-JSON network body is simply left out of the
        // summary.
        JSONObject errorObject = new JSONObject();
        try {
            errorObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1); 
        } catch (Exception e) {
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                errorObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception e) {
            }
        }
        // The original error is dropped here; only the summary string reaches errorListener.
        CommonServerError serverError = new CommonServerError();
        serverError.setResponse(errorObject.toString());

        super.deliverError(serverError);

        // Logging and crash reporting happen only in debug builds, after the error has already
        // been delivered.
        if (AppInfo2.isDebug()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, body, error.toString());
            LogUtils.d(LOG_TAG, '\n' + message);
            CrashReporter.getInstance().logError(url, message);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Any decompression or decoding failure becomes a ParseError, which Volley then passes
        // through the overridden deliverError.
        try {
            return Response.success(
                    GZEncodeUtils.aDe3(FileUtils2.decompressToString(response.data)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
