package com.syvetor.basis.crashreport;

import com.syvetor.basis.utils.LogUtils;

import android.util.Log;

/**
 * 崩溃上报模块的日志
 */
class DebugLog {

    /**
     * Debug lines go through LogUtils, while errors always go straight to Log.e.
     */
    static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
