package com.telmeno.core.base.utils;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** 当前时间（毫秒） */
    public static long getTimestamp() {
        // Wall-clock time, so it can jump when the device clock changes.
        return System.currentTimeMillis();
    }
}
