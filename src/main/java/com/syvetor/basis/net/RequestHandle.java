/*
 * Wraps a Volley request so callers can cancel it later, singly or as a list, without handling
 * nulls or exceptions themselves; cancelAll sends each handle through cancelQuietly, which skips
 * null handles and prints any exception instead of throwing.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;

import java.util.List;

public class RequestHandle {

    private final Request request;

    public RequestHandle(Request request) {
        this.request = request;
    }

    public static void cancelQuietly(RequestHandle handle) {
        if (handle == null) {
            return;
        }
        try {
            handle.cancel();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public static RequestHandle of(Request request) {
        return new RequestHandle(request);
    }

    public static RequestHandle wrap(Request request) {
        return new RequestHandle(request);
    }

    public static void cancelAll(List<RequestHandle> handles) {
        for (RequestHandle handle : handles) {
           cancelQuietly(handle);
        }
    }

    public void cancel() {
        // A handle built around a null request is allowed, and cancelling it does nothing.
        if (request != null) {
            request.cancel();
        }
    }
}
