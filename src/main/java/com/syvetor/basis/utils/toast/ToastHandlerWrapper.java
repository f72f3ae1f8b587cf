/*
 * Delegates each message to the wrapped Handler's handleMessage and prints any Exception thrown
 * there, so it never reaches the looper. The implicit super constructor binds the wrapper to the
 * constructing thread's Looper.
 */
package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;

public class ToastHandlerWrapper extends Handler {
    private Handler wrappedHandler;
    public ToastHandlerWrapper(Handler handler) {
        this.wrappedHandler = handler;
    }
    @Override
    public void handleMessage(Message msg) {
        try {
            wrappedHandler.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
