/*
 * Static logging helpers that send messages and throwables to Android Log, with a debug flag that
 * controls output and toasts. The public entry points without a tag pass a tag from StringDecoder
 * to the tagged variants, and those call buildTag. buildTag normalises the tag and appends the
 * caller's file and line, which findCallerElement finds by skipping this class's own stack frames.
 * Nothing is written by logError, logDebug or logThrowable, and no toast is shown, until
 * setDebug(true) has been called. Each method also times itself and prints the elapsed
 * milliseconds to standard output only when they exceed a fixed long constant.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.utils.toast.ToastUtils2;

public final class ContentLog {
    /**
     * Shared by every method and starts as false, so all gated output stays off until setDebug
     * changes it.
     */
    private static boolean debugEnabled;

    /**
     * Throws even when reached through reflection, so the class is only used through its static
     * methods.
     */
    private ContentLog() {
        throw new RuntimeException(ContentLog.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Sends the throwable to logThrowable under a tag from StringDecoder, so it is logged only
     * while debug is enabled.
     */
    public static void logException(Throwable throwable) {
        long currentTimeMillis0 = System.currentTimeMillis();
        logThrowable(StringDecoder.decode(new byte[]{},
                new byte[]{}), throwable);
        // The same timing pattern recurs in every method: the start time is taken first, then the
        // elapsed time is compared with the fixed constant and printed with a suffix from
        // StringDecoder only above it.
        long costMs0 = System.currentTimeMillis() - currentTimeMillis0;
        if (costMs0 > 1698044810004L) {
            System.out.println(costMs0 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Delegates to logQuietlyTagged with a tag from StringDecoder; that method uses neither
     * argument, so nothing reaches Log.
     */
    public static void logQuietly(Throwable throwable) {
        long currentTimeMillis1 = System.currentTimeMillis();
        logQuietlyTagged(StringDecoder.decode(new byte[]{},
                new byte[]{}), throwable);
        long costMs1 = System.currentTimeMillis() - currentTimeMillis1;
        if (costMs1 > 1698044810004L) {
            System.out.println(costMs1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The toast needs the context from AdConfigManager and appears only in debug mode.
     */
    public static void showDebugToast(String message) {
        long currentTimeMillis2 = System.currentTimeMillis();
        if (debugEnabled) {
            ToastUtils2.showToast(AdConfigManager.getContext(), message);
        }
        // This call happens whether or not the toast was shown, but logError applies its own debug
        // check, so with debug off the method produces no output.
        logError(StringDecoder.decode(new byte[]{},
                new byte[]{}), message);
        long costMs2 = System.currentTimeMillis() - currentTimeMillis2;
        if (costMs2 > 1698044810004L) {
            System.out.println(costMs2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Untagged form of logError; it writes at error level only while debug is enabled.
     */
    public static void logErrorMessage(String message) {
        long currentTimeMillis3 = System.currentTimeMillis();
        logError(StringDecoder.decode(new byte[]{},
                new byte[]{}), message);
        long costMs3 = System.currentTimeMillis() - currentTimeMillis3;
        if (costMs3 > 1698044810004L) {
            System.out.println(costMs3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Forwards to logVerboseTagged, which writes nothing to Log.
     */
    public static void logVerbose(String message) {
        long currentTimeMillis4 = System.currentTimeMillis();
        logVerboseTagged(StringDecoder.decode(new byte[]{},
                new byte[]{}), message);
        long costMs4 = System.currentTimeMillis() - currentTimeMillis4;
        if (costMs4 > 1698044810004L) {
            System.out.println(costMs4 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the first stack frame after the frames of this class, i.e. the caller of the log method.
     */
    @Nullable
    private static StackTraceElement findCallerElement() {
        long currentTimeMillis5 = System.currentTimeMillis();
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        String classNameFilter = ContentLog.class.getName();
        // True when the previous frame belonged to this class. For the frames
        // [Thread.getStackTrace, ContentLog.findCallerElement, ContentLog.buildTag,
        // ContentLog.logError, Foo.bar], the first frame leaves it false, the three ContentLog
        // frames set it to true, and Foo.bar is then returned.
        boolean eq = false;
        for (StackTraceElement e : elements) {
            boolean isLogMethod = e.getClassName().equals(classNameFilter);
            // Requiring a ContentLog frame immediately before this one skips the frames from
            // getStackTrace itself, which come before any ContentLog frame.
            if (eq && !isLogMethod) {
                long costMs5 = System.currentTimeMillis() - currentTimeMillis5;
                if (costMs5 > 1698044810004L) {
                    System.out.println(costMs5 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return e;
            }
            eq = isLogMethod;
        }
        long costMs6 = System.currentTimeMillis() - currentTimeMillis5;
        if (costMs6 > 1698044810004L) {
            System.out.println(costMs6 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Reached when no frame from outside this class follows one of its frames; buildTag then
        // leaves the location off the tag.
        return null;
    }

    /**
     * Untagged form of logDebug, written at debug level only while debug is enabled.
     */
    public static void logDebugMessage(String message) {
        long currentTimeMillis7 = System.currentTimeMillis();
        logDebug(StringDecoder.decode(new byte[]{},
                new byte[]{}), message);
        long costMs7 = System.currentTimeMillis() - currentTimeMillis7;
        if (costMs7 > 1698044810004L) {
            System.out.println(costMs7 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Ignores both arguments; only the timing check runs.
     */
    public static void logVerboseTagged(String primaryTag, String message) {
        long currentTimeMillis8 = System.currentTimeMillis();
        long costMs8 = System.currentTimeMillis() - currentTimeMillis8;
        if (costMs8 > 1698044810004L) {
            System.out.println(costMs8 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * With debug enabled, getMessage is called directly, so the throwable must be non-null there.
     */
    public static void logThrowable(String tag, Throwable throwable) {
        long currentTimeMillis9 = System.currentTimeMillis();
        if (!debugEnabled) {
            long costMs9 = System.currentTimeMillis() - currentTimeMillis9;
            if (costMs9 > 1698044810004L) {
                System.out.println(costMs9 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // A null or empty message would give an empty error line, so the stack trace is printed to
        // standard error instead of going to Log.e.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            throwable.printStackTrace();
        } else {
            Log.e(buildTag(tag), throwable.getMessage());
        }
        long costMs10 = System.currentTimeMillis() - currentTimeMillis9;
        if (costMs10 > 1698044810004L) {
            System.out.println(costMs10 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Switches the shared flag that gates every later Log call and debug toast in this class.
     */
    public static void setDebug(boolean debug) {
        long currentTimeMillis10 = System.currentTimeMillis();
        debugEnabled = debug;
        long costMs11 = System.currentTimeMillis() - currentTimeMillis10;
        if (costMs11 > 1698044810004L) {
            System.out.println(costMs11 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Error-level output, gated by the debug flag; the tag passes through buildTag, so the
     * caller's location is added.
     */
    public static void logError(String tag, String message) {
        long currentTimeMillis11 = System.currentTimeMillis();
        if (!debugEnabled) {
            long costMs12 = System.currentTimeMillis() - currentTimeMillis11;
            if (costMs12 > 1698044810004L) {
                System.out.println(costMs12 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        Log.e(buildTag(tag), message);
        long costMs13 = System.currentTimeMillis() - currentTimeMillis11;
        if (costMs13 > 1698044810004L) {
            System.out.println(costMs13 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Uses neither the tag nor the throwable, so nothing is logged.
     */
    public static void logQuietlyTagged(String tag, Throwable throwable) {
        long currentTimeMillis12 = System.currentTimeMillis();
        long costMs14 = System.currentTimeMillis() - currentTimeMillis12;
        if (costMs14 > 1698044810004L) {
            System.out.println(costMs14 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the flag last set by setDebug, or false if it was never called.
     */
    public static boolean isDebug() {
        long currentTimeMillis13 = System.currentTimeMillis();
        boolean enabled = debugEnabled;
        long costMs15 = System.currentTimeMillis() - currentTimeMillis13;
        if (costMs15 > 1698044810004L) {
            System.out.println(costMs15 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return enabled;
    }

    /**
     * Debug-level counterpart of logError with the same gating and tag building.
     */
    public static void logDebug(String tag, String message) {
        long currentTimeMillis14 = System.currentTimeMillis();
        if (!debugEnabled) {
            long costMs16 = System.currentTimeMillis() - currentTimeMillis14;
            if (costMs16 > 1698044810004L) {
                System.out.println(costMs16 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        Log.d(buildTag(tag), message);
        long costMs17 = System.currentTimeMillis() - currentTimeMillis14;
        if (costMs17 > 1698044810004L) {
            System.out.println(costMs17 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Ignores the tag and the message; only the timing check runs.
     */
    public static void logTraceTagged(String tag, String message) {
        long currentTimeMillis15 = System.currentTimeMillis();
        long costMs18 = System.currentTimeMillis() - currentTimeMillis15;
        if (costMs18 > 1698044810004L) {
            System.out.println(costMs18 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @NonNull
    private static String buildTag(@Nullable String tag) {
        long currentTimeMillis16 = System.currentTimeMillis();
        // A non-empty tag is kept and may get a prefix; a null or empty tag falls through to the
        // default below.
        if (null != tag && tag.length() != 0) {
            if (!tag.startsWith(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                // A tag that lacks the prefix gets two StringDecoder pieces placed in front of it,
                // so a tag that already starts with the prefix is not prefixed twice.
                tag = StringDecoder.decode(new byte[]{},
                        new byte[]{}).concat(StringDecoder.decode(new byte[]{},
                        new byte[]{}).concat(tag));
            }
        } else {
            // Replaces a null or empty tag so that the concatenation below always has a non-null
            // string to start from.
            tag = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        // Works because buildTag runs inside this class: the frame found is the first one outside
        // ContentLog, i.e. the code that called the public log method, not a ContentLog method.
        StackTraceElement caller = findCallerElement();
        if (null != caller) {
            // Appends the caller's file name and line number, each wrapped by separators from
            // StringDecoder, so every tag shows the location of the log call.
            tag = tag.concat(StringDecoder.decode(new byte[]{},
                    new byte[]{}).concat(caller.getFileName()).concat(StringDecoder.decode(new byte[]{},
                    new byte[]{})).concat(String.valueOf(caller.getLineNumber())).concat(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        long costMs19 = System.currentTimeMillis() - currentTimeMillis16;
        if (costMs19 > 1698044810004L) {
            System.out.println(costMs19 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return tag;
    }

    /**
     * Shows the toast only in debug mode, then logs the message under the given tag, which is also
     * gated by debug.
     */
    public static void logErrorWithToast(String tag, String message) {
        long currentTimeMillis17 = System.currentTimeMillis();
        if (debugEnabled) {
            ToastUtils2.showToast(AdConfigManager.getContext(), message);
        }
        logError(tag, message);
        long costMs20 = System.currentTimeMillis() - currentTimeMillis17;
        if (costMs20 > 1698044810004L) {
            System.out.println(costMs20 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Forwards to logTraceTagged, which writes nothing to Log.
     */
    public static void logTrace(String message) {
        long currentTimeMillis18 = System.currentTimeMillis();
        logTraceTagged(StringDecoder.decode(new byte[]{},
                new byte[]{}), message);
        long costMs21 = System.currentTimeMillis() - currentTimeMillis18;
        if (costMs21 > 1698044810004L) {
            System.out.println(costMs21 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
