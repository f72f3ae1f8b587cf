package com.telmeno.core.base.net;

import unnamed.ThreadUtils3;

/** 在主线程把请求结果交给 ResultCallback，没有回调时不做事 */
public final class NetCallbackHelper {
    private NetCallbackHelper() {
    }

    /**
     * A null callback drops the result silently. Otherwise the call is handed to
     * ThreadUtils3.postToMain.
     */
    public static <T> void deliverSuccess(ResultCallback<T> callback, T result) {
        if (callback != null) {
            ThreadUtils3.postToMain(() -> callback.onSuccess(result));
        }
    }

    public static <T> void deliverFailure(ResultCallback<T> callback, String msg) {
        if (callback != null) {
            ThreadUtils3.postToMain(() -> callback.onFailure(msg));
        }
    }
}
