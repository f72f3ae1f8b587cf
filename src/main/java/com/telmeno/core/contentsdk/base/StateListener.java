/*
 * Callback receiving integer codes when the error or loading state changes.
 */
package com.telmeno.core.contentsdk.base;

public interface StateListener {
    void changeError(int errorType);

    void changeLoading(int state);
}
