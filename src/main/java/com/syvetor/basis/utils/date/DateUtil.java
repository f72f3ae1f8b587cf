package com.syvetor.basis.utils.date;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public final class DateUtil {
    private DateUtil() {
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    public static String format(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /** 两个时间（毫秒）相隔的整天数 */
    public static long daysBetween(long start, long end) {
        return (end - start) / DateUtils.DAY_IN_MILLIS;
    }

    /** 两个 yyyy-MM-dd 日期相隔的天数，无法解析时为 -1 */
    public static int daysBetween(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
        try {
            long diff = sdf.parse(date1).getTime() - sdf.parse(date2).getTime();
            return (int) Math.round(Math.abs(diff) / 86400000d);
        } catch (ParseException e) {
            return -1;
        }
    }
}
