/*
 * Base request controller that ties its own lifetime to the hosting activity. When the context
 * resolves to a ComponentActivity, it registers as a lifecycle observer and destroys itself on
 * ON_DESTROY. destroy removes the observer before delegating to the parent. Subclasses build
 * requests through newContentRequest and attach a response converter with parse.
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONObject;

import unnamed.ContextUtils;

/**
 * base network controller imp
 */
abstract class BaseContentNetworkController extends BaseRequest implements LifecycleEventObserver {
    /**
     * Non-null only while this controller is registered as an observer; destroy clears it so a
     * second destroy skips removal.
     */
    private Lifecycle mLifecycle;

    protected BaseContentNetworkController(Context context) {
        super(context);

        // If the context does not resolve to a ComponentActivity, for example an application
        // context, no observer is added and callers must call destroy themselves.
        Activity activity = ContextUtils.getActivity(context);
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    @CallSuper
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Creates the builder from the context kept by the parent class.
     */
    protected RequestBuilder2 newContentRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestBuilder2 request = RequestBuilder2.create(mContext);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return request;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Sets the converter on the request so its raw JSON response is turned into T.
     */
    protected <T> void parse(ContentRequest<T> call, ResponseConverter<T, JSONObject> converter) {
        long currentTimeMillis = System.currentTimeMillis();
        call.setResponseParser(converter);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
