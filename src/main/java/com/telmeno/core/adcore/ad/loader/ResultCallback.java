package com.telmeno.core.adcore.ad.loader;

interface ResultCallback<T> {
    void onResult(T result);
}
