/*
 * Formats Date objects and millisecond timestamps as text, and compares a date against a fixed
 * date parsed from a decoded string. Every formatter comes from getCachedFormat, which keeps one
 * ThreadLocal per pattern-and-locale key so that each thread gets its own SimpleDateFormat. The
 * public format methods use defaultDatePattern when the pattern is empty, and use the default
 * locale unless one is passed. Failures are absorbed: formatting returns an empty string and the
 * cutoff checks return false. Each method also times itself and prints the elapsed milliseconds
 * only when they exceed a fixed threshold, which never affects the result.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils2 {

    public static final String cutoffDate = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used whenever a caller passes an empty pattern, by formatDate and formatDateWithLocale, and
     * as the pattern for parsing the cutoff strings.
     */
    public static final String defaultDatePattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    // One thread-local formatter per pattern, since SimpleDateFormat is not thread-safe
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap();

    /**
     * Formats with the default locale. It returns an empty string when no formatter can be built
     * for the pattern, or when formatting throws IllegalArgumentException.
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        long startTime = System.currentTimeMillis();
        SimpleDateFormat format = null;
        String time = "";
        format = getCachedFormat(TextUtils.isEmpty(pattern) ? defaultDatePattern : pattern, Locale.getDefault());
        if (format == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803976L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // The timestamp is boxed because DateFormat.format(Object) accepts a Number as
            // milliseconds since the epoch. For example, 0L formats the epoch instant in the
            // default time zone.
            time = format.format(Long.valueOf(timestamp));
        } catch (IllegalArgumentException e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803976L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Delegates with the default locale. An empty pattern is replaced by the default further down,
     * in formatDateWithPatternAndLocale.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        long startTime = System.currentTimeMillis();
        String formatDateWithPatternAndLocale = formatDateWithPatternAndLocale(date, pattern, Locale.getDefault());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803976L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDateWithPatternAndLocale;
    }

    /**
     * Synchronized because formatCache is a plain HashMap that is only read and written here. The
     * key is the pattern concatenated with the locale's string form, for example "yyyy" plus
     * Locale.US gives "yyyyen_US", and a null locale adds "null".
     */
    private static synchronized SimpleDateFormat getCachedFormat(final String pattern, final Locale locale) {
        long startTime = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> local = (ThreadLocal) formatCache.get(pattern + locale);
        if (local == null) {
            // initialValue runs lazily and once per thread. Threads that share a cached
            // ThreadLocal therefore never share a SimpleDateFormat instance.
            local = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803976L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                protected SimpleDateFormat createFormat() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        // A null locale falls back to the default locale, so the key ending in
                        // "null" still yields a usable formatter.
                        if (locale == null) {
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            format = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803976L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }
            };
            // get() triggers initialValue on the current thread. The ThreadLocal is cached only if
            // a formatter was actually built, so failing patterns are rebuilt and retried on every
            // call.
            if (local.get() != null) {
                formatCache.put(pattern + locale, local);
            }
        }
        // On this thread the value is already initialized, so this returns the same instance as
        // the check above, or null when creation failed.
        SimpleDateFormat format = (SimpleDateFormat) local.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803976L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * Uses the default pattern but the caller's locale, which becomes part of the cache key.
     */
    public static String formatDateWithLocale(Date date, Locale locale) {
        long startTime = System.currentTimeMillis();
        String formatDateWithPatternAndLocale = formatDateWithPatternAndLocale(date, defaultDatePattern, locale);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803976L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDateWithPatternAndLocale;
    }

    /**
     * Shared path for all Date formatting. The pattern fallback happens before the cache lookup,
     * so an empty pattern and the default pattern share one cache entry.
     */
    public static String formatDateWithPatternAndLocale(Date date, String pattern, Locale locale) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultDatePattern;
        }
        String time = "";
        SimpleDateFormat format = getCachedFormat(pattern, locale);
        if (format == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803976L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            time = format.format(date);
        } catch (IllegalArgumentException e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803976L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Parses the decoded date string with the default pattern on every call. It returns true only
     * when checkDate is strictly later than that instant, and false if parsing throws
     * ParseException.
     */
    public static boolean isAfterCutoff(Date checkDate) {
        long startTime = System.currentTimeMillis();
        try {
            boolean after = checkDate.after(getCachedFormat(defaultDatePattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803976L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return after;
        } catch (ParseException e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803976L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Goes through formatDateWithPattern, so the default pattern is combined with the default
     * locale.
     */
    public static String formatDate(Date date) {
        long startTime = System.currentTimeMillis();
        String formatDateWithPattern = formatDateWithPattern(date, defaultDatePattern);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803976L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDateWithPattern;
    }

    /**
     * Returns true only when the parsed instant is strictly earlier than checkDate. For example, a
     * parsed time of 1000 ms with checkDate 1000 gives false, and with 1001 gives true. A null
     * parse result or a ParseException also gives false.
     */
    public static boolean isBeforeCutoff(long checkDate) {
        long startTime = System.currentTimeMillis();
        try {
            Date date = getCachedFormat(defaultDatePattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (date == null || date.getTime() >= checkDate) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803976L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803976L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (ParseException e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803976L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
