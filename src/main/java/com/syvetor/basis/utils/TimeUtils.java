package com.syvetor.basis.utils;

import unnamed.DateUtils2;

/**
 * 时间格式化（日志用）
 */
public class TimeUtils {
    public static String formatTime(long time) {
        return DateUtils2.formatTimestamp(time, null);
    }
}
