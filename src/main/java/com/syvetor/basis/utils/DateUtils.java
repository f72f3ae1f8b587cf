package com.syvetor.basis.utils;

import java.util.Calendar;

/**
 * 日期工具
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** 两个时间戳（毫秒）是否在同一天 */
    public static boolean isSameDay(long time1, long time2) {
        // Compared in the device's default time zone, so a pair can match in one zone and not in
        // another.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
