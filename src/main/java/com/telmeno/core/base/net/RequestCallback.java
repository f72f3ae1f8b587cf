package com.telmeno.core.base.net;

/**
 * 一次网络请求的结果回调
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    /**
     * Failure carries only a message, not the error object.
     */
    void onFail(String msg);
}
