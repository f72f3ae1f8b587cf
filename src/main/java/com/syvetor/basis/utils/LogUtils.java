package com.syvetor.basis.utils;

import android.util.Log;

/**
 * 日志输出，仅调试包输出
 */
public class LogUtils {
    /**
     * Tag used by the one-argument log.
     */
    private static final String DEFAULT_TAG = "drama";

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (AppInfo2.isDebug()) {
            // String.valueOf turns a null message into "null" so it can still be logged.
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * d, logDebug and logD are aliases of log at debug level. logI, logi and i are aliases of
     * logInfo.
     */
    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (AppInfo2.isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logD(String tag, String msg) {
        log(tag, msg);
    }

    public static void logI(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void logi(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void i(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (AppInfo2.isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logException(String tag, Throwable e) {
        if (AppInfo2.isDebug()) {
            // Passing the throwable also prints its stack trace.
            Log.e(tag, String.valueOf(e), e);
        }
    }
}
