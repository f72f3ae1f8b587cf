/*
 * Wraps a JSON POST request so it can be sent, if needed after first logging in a WeChat user,
 * with results delivered on the main thread. The builder creates a ContentJsonPostRequest
 * delegate, and this object registers itself as that delegate's success and error listener. On
 * success the raw JSONObject goes to the listener taken from the base class and, when a parser is
 * set, a converted value goes to the typed response listener. Failures are localized once and
 * handed to both the base-class error listener and the one set here. Listeners and the parser are
 * read only when a result arrives, so they must be set before then.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.services.IUserService;
import unnamed.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentLog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadPoster;

public final class ContentRequest<T> extends BaseNetRequest implements Response.Listener
        ,Response.ErrorListener{
    private final ContentJsonPostRequest delegate;
    private final Response.Listener<JSONObject> jsonListener;
    private final Response.ErrorListener defaultErrorListener;

    protected ContentRequest(RequestBuilder2 builder)  {
        super(builder.client);
        delegate = new ContentJsonPostRequest(builder);
        // Both listeners are copied from the base class once, here, so later changes to the
        // base-class fields do not reach this request.
        jsonListener = successListener;
        defaultErrorListener = super.errorListener;

        // With this object registered, every outcome of the delegate arrives through onResponse or
        // onErrorResponse below.
        delegate.setSuccessListener(this);
        delegate.setErrorListener(this);
    }

    private String lastJsonParams;

    @Override
    public String buildJsonParams(boolean logReady) throws JSONException {
        String json = delegate.buildJsonParams(logReady);
        lastJsonParams = json;
        return json;
    }

    public final void requestNow() {
        delegate.send();
    }
    /**
     * This is separate from the base-class error listener held in defaultErrorListener, and both
     * are notified on failure.
     */
    private Response.ErrorListener errorListener ;
    public  ContentRequest<?> setErrorListener(Response.ErrorListener errorHandler) {
        this.errorListener = errorHandler;
        return this;
    }
    @Override
    public JSONObject getJsonBody() {
        return delegate.getJsonBody();
    }

    private Response.Listener<T> responseListener ;
    public ContentRequest<T> setResponseListener(Response.Listener<T> successHandler) {
        this.responseListener = successHandler;
        return this;
    }

    /**
     * 确保登录成功后再发送当前请求。登录成功，才能获取得到UserId
     */
    public final void ensureLoggedIn() {
        IUserService sdkUserManager = null;
        try {
            sdkUserManager = ServiceLocator.getInstance().getService(IUserService.class);
        } catch (Exception e) {
            ContentLog.logVerbose(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // If the user service cannot be found, the request is not sent and no error listener
            // is called.
            return;
        }

        final WxUserLoginResult userLoginResult =  sdkUserManager.getWxUserInfo();

        // A missing login result is treated the same as an empty user id, so a login runs before
        // the request is sent.
        String userId = userLoginResult == null?null:userLoginResult.getUserId();
        if (TextUtils.isEmpty(userId)) {
            sdkUserManager.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                @Override
                public void onResponse(WxUserLoginResult wxUserLoginResult) {
                    ContentRequest.this.requestNow();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A failed login is reported through the same localized error path as a failed
                    // request.
                    ContentRequest.this.onErrorResponse(volleyError);
                }
            });
        }
        else {
            requestNow();
        }

    }

    public final void cancelRequest() {
        delegate.cancel();
    }


    public void deliverResponse(final JSONObject response) {
        if (jsonListener != null) {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    jsonListener.onResponse(response);
                }
            });
        }

        if (responseParser != null) {
            // Parsing runs on the thread that delivered the response, and only the listener call
            // is posted to the main thread. Without a parser the typed listener never fires.
            final T o = responseParser.onResponse(response);
            if (responseListener != null) {
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        responseListener.onResponse(o);
                    }
                });
            }
        }
    }

    private ResponseConverter<T,JSONObject> responseParser;

    ContentRequest<T> setResponseParser(ResponseConverter<T, JSONObject> responseParser) {
        this.responseParser = responseParser;
        return this;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        final VolleyError localized = NetworkErrors.localizeError(error);
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if(defaultErrorListener != null) {
                    defaultErrorListener.onErrorResponse(localized);
                }
                if(errorListener != null) {
                    errorListener.onErrorResponse(localized);
                }
            }
        });
    }

    @Override
    public void onResponse(Object response) {
        // Any response that is not a JSONObject would throw ClassCastException here.
        deliverResponse((JSONObject)response);
    }
}
