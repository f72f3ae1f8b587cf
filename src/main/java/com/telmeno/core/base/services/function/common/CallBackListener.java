package com.telmeno.core.base.services.function.common;

/** 异步结果回调 */
public interface CallBackListener<T> {
    /**
     * Only success is reported; there is no failure method.
     */
    void onSuccess(T result);
}
