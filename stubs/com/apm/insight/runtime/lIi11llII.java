// Stand-in for an obfuscated APM Insight worker (referenced as com.apm.insight.runtime.lIi11llII): runs tasks on
// one background thread.
package com.apm.insight.runtime;

import android.os.Handler;
import android.os.HandlerThread;

public final class lIi11llII {
    private static volatile lIi11llII instance;
    private final Handler handler;

    private lIi11llII() {
        HandlerThread thread = new HandlerThread("apminsight-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static lIi11llII illIIl() {
        if (instance == null) {
            synchronized (lIi11llII.class) {
                if (instance == null) {
                    instance = new lIi11llII();
                }
            }
        }
        return instance;
    }

    public Handler li1llI1ll() {
        return handler;
    }

    public void i1l111II(Runnable runnable) {
        if (runnable != null) handler.post(runnable);
    }

    public void l11i(Runnable runnable, long delayMillis) {
        if (runnable != null) handler.postDelayed(runnable, delayMillis);
    }
}
