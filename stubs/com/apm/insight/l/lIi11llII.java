// Stand-in for an obfuscated APM Insight logger (referenced as com.apm.insight.l.lIi11llII).
package com.apm.insight.l;

import android.util.Log;

public final class lIi11llII {
    private static final String TAG = "apminsight";

    private lIi11llII() {
    }

    public static void li1llI1ll(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void lIilIlI1(Throwable throwable) {
        Log.w(TAG, "error", throwable);
    }
}
