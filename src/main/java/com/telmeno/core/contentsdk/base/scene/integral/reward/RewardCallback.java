/*
 * Reports a reward outcome: success with no data, or an error with one string.
 */
package com.telmeno.core.contentsdk.base.scene.integral.reward;

public interface RewardCallback {

    void onSuccess();

    void onError(String s);
}
