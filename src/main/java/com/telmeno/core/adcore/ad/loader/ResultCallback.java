/*
 * Single-method callback that hands a result of type T to its receiver.
 */
package com.telmeno.core.adcore.ad.loader;

public interface ResultCallback<T> {
    void onResult(T result);
}
