package com.syvetor.basis.componentprovider.app;

import unnamed.ThreadUtils2;

/**
 * 余额（金币）SDK：在应用启动时初始化完成，初始化后的监听在主线程执行
 */
public class BalanceComponent {

    /**
     * The listener is handed to the main thread rather than run on the caller's thread; it is not
     * stored for later.
     */
    public void addSdkInitListener(Runnable listener) {
        ThreadUtils2.postToMain(listener);
    }
}
