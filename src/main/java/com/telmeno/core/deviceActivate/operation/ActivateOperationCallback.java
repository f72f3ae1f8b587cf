/*
 * Receives an activation operation's success flag and, separately, its completion.
 */
package com.telmeno.core.deviceActivate.operation;

public interface ActivateOperationCallback {

    void onResult(boolean success);

    void onComplete();
}
