package com.telmeno.core.base.net;

public interface ResultCallback<T> {
    void onSuccess(T result);

    /**
     * Same shape as RequestCallback, but the failure method is onFailure; NetCallbackHelper
     * delivers to this one.
     */
    void onFailure(String msg);
}
