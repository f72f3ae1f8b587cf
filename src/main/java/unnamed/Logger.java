/*
 * Static logging front end over android.util.Log, with a global switch for all output and a
 * separate switch for debug messages. Each public method picks a level and forwards to printLog.
 * printLog formats the message with String.format when arguments are given, adds the stack trace
 * when a throwable is passed, and writes under the image loader's tag.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    /**
     * Off by default, so logDebug prints nothing until setDebugEnabled(true) is called.
     */
    private static volatile boolean debugEnabled;
    /**
     * Volatile, so a switch flipped on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean loggingEnabled = true;

    private static final String LOG_FORMAT = "";

    private Logger() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setLoggingEnabled(boolean loggingEnabled) {
        Logger.loggingEnabled = loggingEnabled;
    }

    public static void logError(Throwable e, String logFormat, Object... args) {
        printLog(Log.ERROR, e, logFormat, args);
    }

    /** @deprecated Use {@link #setLoggingEnabled(boolean)} */
    @Deprecated
    public static void disableLogging() {
        setLoggingEnabled(false);
    }

    /** @deprecated Use {@link #setLoggingEnabled(boolean)} */
    @Deprecated
    public static void enableLogging() {
        setLoggingEnabled(true);
    }

    public static void logThrowable(Throwable e) {
        printLog(Log.ERROR, e, null);
    }

    public static void logWarning(String logFormat, Object... args) {
        printLog(Log.WARN, null, logFormat, args);
    }

    public static void logErrorMessage(String logFormat, Object... args) {
        printLog(Log.ERROR, null, logFormat, args);
    }

    private static void printLog(int logLevel, Throwable e, String logFormat, Object... args) {
        if (!loggingEnabled) {
            return;
        }
        // Formatting happens only when arguments are present, so a message with a literal % and no
        // arguments is printed unchanged.
        if (args.length > 0) {
            logFormat = String.format(logFormat, args);
        }
        if (e != null) {
            // When there is no message, the throwable's own message is used, as happens for
            // logThrowable.
            if (logFormat == null) {
                logFormat = e.getMessage();
            }
            logFormat = String.format(LOG_FORMAT, logFormat, Log.getStackTraceString(e));
        }
        Log.println(logLevel, com.nostra13.universalimageloader.core.ImageLoader.TAG, logFormat);
    }

    public static void logDebug(String logFormat, Object... args) {
        // The debug check sits here rather than in printLog, so only this method honours
        // debugEnabled.
        if (debugEnabled) {
            printLog(Log.DEBUG, null, logFormat, args);
        }
    }

    public static void logInfo(String logFormat, Object... args) {
        printLog(Log.INFO, null, logFormat, args);
    }
}
