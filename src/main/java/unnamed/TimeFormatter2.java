/*
 * Turns millisecond values into display text. formatElapsed compares a timestamp with the current
 * clock and picks a decoded pattern by age band: under a minute, minutes, hours, or a date once a
 * day has passed. formatDuration splits a length into hours, minutes and seconds and zero-pads
 * each part through padTwo. Each method also times its own body and prints that cost only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatter2 {
    public static final long MINUTE_MILLIS = 60_000;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * The bands are tested from smallest to largest, and integer division truncates, so a
     * timestamp 150,000 ms old gives 2 minutes and one 7,200,000 ms old gives 2 hours. A timestamp
     * in the future gives a negative elapsed value, which lands in the under-a-minute band.
     */
    public static String formatElapsed(long time) {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - time;
        String formattedTime;

        if (elapsedTime < MINUTE_MILLIS) {
            formattedTime = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (elapsedTime < HOUR_MILLIS) {
            int minutes = (int) ((elapsedTime / 1000) / 60);
            formattedTime = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);
        } else if (elapsedTime < DAY_MILLIS) {
            int hours = (int) ((elapsedTime / 1000 / 60) / 60);
            formattedTime = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // format(Object) takes the boxed long as epoch milliseconds; this formatter uses the
            // default locale, whereas formatDuration passes Locale.CHINA.
            formattedTime = sdf.format(time);
        }
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044803595L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return formattedTime;
    }

    public static String formatDuration(long milliseconds) {
        final long startTime = System.currentTimeMillis();
        // Zero and negative lengths return a fixed decoded text instead of going through the
        // split.
        if (milliseconds <= 0) {
            final String __result = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long ___cost_time = System.currentTimeMillis() - startTime;
            if (___cost_time > 1698044803595L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return __result;
        }

        // For example, 3,725,000 ms gives 1 hour, then 125,000 ms left over for 2 minutes, then
        // 5,000 ms of the last minute for 5 seconds; hours are not capped at 24.
        int hours = (int) (milliseconds / HOUR_MILLIS);
        int minutes = (int) ((milliseconds % HOUR_MILLIS) / MINUTE_MILLIS);
        int seconds = (int) ((milliseconds % MINUTE_MILLIS) / 1000);

        String formattedTime = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), padTwo(hours), padTwo(minutes), padTwo(seconds));
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044803595L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return formattedTime;
    }

    public static String padTwo(int value) {
        final long startTime = System.currentTimeMillis();

        // Values below 10, negatives included, go through the decoded pattern, while 10 and above
        // are written as plain decimal digits.
        final String __result = value < 10 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value) : Integer.toString(value);
        final long ___cost_time = System.currentTimeMillis() - startTime;
        if (___cost_time > 1698044803595L) { System.out.println(___cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return __result;
    }
}
