// Stand-in for an obfuscated ByteDance common-utility logger (referenced as com.bytedance.common.utility.lIIIiiI).
package com.bytedance.common.utility;

import android.util.Log;

public final class lIIIiiI {
    private lIIIiiI() {
    }

    public static void lIii1i(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void lIilIlI1(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
