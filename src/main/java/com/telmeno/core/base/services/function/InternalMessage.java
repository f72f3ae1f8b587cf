package com.telmeno.core.base.services.function;

import android.content.Context;

import com.telmeno.core.base.services.function.common.CallBackListener;

/**
 * 站内消息：是否有新消息、打开消息页
 */
public interface InternalMessage {

    /**
     * The answer arrives through the listener, which has no failure path.
     */
    void hasNewMessage(CallBackListener<Boolean> listener);

    void launchInternalMessage(Context context);
}
