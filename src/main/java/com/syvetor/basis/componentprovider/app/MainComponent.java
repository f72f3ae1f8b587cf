package com.syvetor.basis.componentprovider.app;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 主业务组件：打点等任务放到后台线程执行
 */
public class MainComponent {
    private Handler executor;

    /**
     * Starts one background thread on first use. Synchronized so concurrent callers share it, and
     * its tasks run one after another.
     */
    public synchronized Handler executor() {
        if (executor == null) {
            HandlerThread thread = new HandlerThread("main-component");
            thread.start();
            executor = new Handler(thread.getLooper());
        }
        return executor;
    }
}
