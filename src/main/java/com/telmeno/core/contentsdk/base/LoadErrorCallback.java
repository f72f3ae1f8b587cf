/*
 * Receives a single text message describing why a load failed.
 */
package com.telmeno.core.contentsdk.base;

public interface LoadErrorCallback {
    void onLoadedError(String errorMsg);
}
