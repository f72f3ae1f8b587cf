/*
 * Receives a page title string and a signal to finish the activity.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

public interface XiaomanWebCallback {

    void onReceivedTitle(String s);

    void onFinishActivity();
}
