/*
 * Formats a timestamp for display. A time in another year gets a full date, an earlier day this
 * year gets the second formatter, and a time today gets a localized hours-ago, minutes-ago or
 * just-now string.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.bytedance.common.utility.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@Deprecated
public final class TimeFormatter implements DateFormatter {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("");

    private TimeFormatter(){}

    /**
     * Compares calendar years in the default time zone, reusing one Calendar for both the target
     * time and the current time.
     */
    public static boolean isSameYear(long time) {
        Calendar nowEntry = Calendar.getInstance();
        nowEntry.setTimeInMillis(time);
        int targetYear = nowEntry.get(Calendar.YEAR);
        nowEntry.setTimeInMillis(System.currentTimeMillis());
        int currentYear = nowEntry.get(Calendar.YEAR);
        return (targetYear == currentYear);
    }

    public static String formatRelativeTime(Context context, long time) {
        //非今年：显示日期
        if (!isSameYear(time)) {
            return dateFormat.format(time);
        }

        //今年但不是今天
        if (!DateUtils.isToday(time)) {
            return timeFormat.format(time);
        }

        // For example, 90 minutes ago gives 5,400,000 ms; that is at least an hour, so hours_ago
        // receives 1 by integer division. An offset of 59 seconds is below a minute and gives
        // just_now, as does a later time today, whose offset is negative.
        long timeOffset = System.currentTimeMillis() - time;
        if (timeOffset >= DateUtils.HOUR_IN_MILLIS) {
            return context.getString(R.string.hours_ago, timeOffset / DateUtils.HOUR_IN_MILLIS);
        } else if (timeOffset >= DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(R.string.minutes_ago, timeOffset / DateUtils.MINUTE_IN_MILLIS);
        }

        return context.getString(R.string.just_now);
    }
}
