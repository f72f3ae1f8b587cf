/*
 * Turns exceptions into StarbabaServerError values and rewrites Volley errors into messages from
 * string resources. toVolleyError keeps an existing StarbabaServerError as it is and gives every
 * other exception a code from NetworkConstants.ErrorCodes, except a cancellation, which yields
 * null. localizeError accepts that null and gives it a generic localized message. The two
 * net-state methods read the net mode from the service locator on every call and return no shared
 * state.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.IModuleSceneAdService;
import unnamed.ServiceLocator;
import com.telmeno.core.contentsdk.base.R;
import com.telmeno.core.contentsdk.base.module.ContextModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

final class NetworkErrors {
    /**
     * Always throws, so the class cannot be instantiated, not even through reflection.
     */
    private NetworkErrors() {
        throw new RuntimeException(NetworkErrors.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    // Maps an exception to a server error with a fixed error code; cancellations give null.
    @Nullable
    static VolleyError toVolleyError(Exception e) {
        long startMillis = System.currentTimeMillis();
        VolleyError volleyError;
        // A StarbabaServerError is returned unchanged, keeping its own code and message; the later
        // assignments show it is a VolleyError subtype, so the cast holds.
        if (e instanceof StarbabaServerError) {
            volleyError = (VolleyError) e;
        } else {
            StarbabaServerError serverError;
            if (e instanceof JSONException) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                serverError = new StarbabaServerError();
                serverError.setErrorCode(NetworkConstants.ErrorCodes.errorCode2);
                serverError.setMessage(message);
                volleyError = serverError;
            } else if (e instanceof ConnectException) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                serverError = new StarbabaServerError();
                serverError.setErrorCode(NetworkConstants.ErrorCodes.errorCode3);
                serverError.setMessage(message);
                volleyError = serverError;
            } else if (e instanceof SocketTimeoutException) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                serverError = new StarbabaServerError();
                serverError.setErrorCode(NetworkConstants.ErrorCodes.errorCode4);
                serverError.setMessage(message);
                volleyError = serverError;
            } else if (e instanceof CancellationException) {
                // A cancellation produces no error object; localizeError turns a null into the
                // generic message.
                volleyError = null;
            } else {
                // Unknown host, unknown service and any other SocketException get errorCode5.
                // Everything else, including a null exception (every instanceof test fails for
                // it), gets errorCode1. For example, an IllegalStateException gets errorCode1.
                if (!(e instanceof UnknownHostException) && !(e instanceof UnknownServiceException)
                        && !(e instanceof SocketException)) {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    serverError = new StarbabaServerError();
                    serverError.setErrorCode(NetworkConstants.ErrorCodes.errorCode1);
                    serverError.setMessage(message);
                } else {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    serverError = new StarbabaServerError();
                    serverError.setErrorCode(NetworkConstants.ErrorCodes.errorCode5);
                    serverError.setMessage(message);
                }
                volleyError = serverError;
            }
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        // The elapsed time is printed only when it exceeds this fixed threshold.
        if (elapsedMillis > 1698044810020L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volleyError;
    }

    // Picks one of two values depending on the configured net mode.
    static String getNetStateText() {
        long startMillis = System.currentTimeMillis();
        // The service is looked up again on each call, with no caching.
        int netMode = ServiceLocator.getInstance().getService(IModuleSceneAdService.class).getNetMode();
        // Mode 0 selects the first value; any other mode, negatives included, selects the second.
        String text = netMode == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1698044810020L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    // Picks one of two values depending on the configured net mode.
    static String getNetStateLabel() {
        long startMillis = System.currentTimeMillis();
        // Same selection as getNetStateText, but with its own pair of values.
        int netMode = ServiceLocator.getInstance().getService(IModuleSceneAdService.class).getNetMode();
        String text = netMode == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1698044810020L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Null becomes the generic message. NoConnectionError is tested before NetworkError because in
     * Volley it is a subclass of NetworkError and would otherwise get the network-error text. Any
     * other error, such as a StarbabaServerError, is returned unchanged. Each replacement is a new
     * VolleyError that carries only the message and loses the original cause and response.
     */
    @NonNull
    static VolleyError localizeError(VolleyError volleyError) {
        long startMillis = System.currentTimeMillis();
        // The context is fetched before any check, so ContextModule must be registered even when
        // the error passes through unchanged.
        Context applicationContent = ModuleRegistry.getModule(ContextModule.class).getApplicationContent();
        if (volleyError == null) {
            volleyError = new VolleyError(applicationContent.getString(R.string.content_sdk_error_message));
        } else if (volleyError instanceof NoConnectionError) {
            volleyError = new VolleyError(applicationContent.getString(R.string.content_sdk_error_message_no_network));
        } else if (volleyError instanceof NetworkError) {
            volleyError = new VolleyError(applicationContent.getString(R.string.content_sdk_error_message_network_error));
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1698044810020L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volleyError;
    }
}
