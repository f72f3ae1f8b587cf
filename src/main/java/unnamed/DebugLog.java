/*
 * Writes debug lines to the Android error log with an empty tag. The shorter methods fill the
 * missing arguments with empty strings and pass through to logDetailed. The outer methods print
 * only once AppContextHolder reports it is initialized. The nested Tagged methods print with no
 * such check.
 */
package unnamed;

import android.util.Log;

/**
 * 调试用的打印类, className# methodName(), arg1 arg2 arg3 arg4
 */
public class DebugLog {

    /**
     * Prints nothing until AppContextHolder is initialized. Otherwise it logs the throwable's
     * stack trace after the space-joined class, tag and argument.
     */
    public static void logThrowable(String clsName, String tag, Object arg1, Throwable throwable) {
        if (!AppContextHolder.isInitialized()) {
            return;
        }
        Log.e("", clsName + " " + tag + " " + arg1, throwable);
    }

    /**
     * logSimple("A", "run", 5) passes through logMessage and logFormatted to logDetailed and
     * prints "A# run(), 5" followed by three spaces, one for each empty argument.
     */
    public static void logSimple(String clsName, String methodName, Object arg1) {
        logMessage(clsName, methodName, arg1, "");
    }

    public static void logMessage(String clsName, String methodName, Object arg1, Object arg2) {
        logFormatted(clsName, methodName, arg1, arg2, "");
    }

    public static void logFormatted(String clsName, String methodName, Object arg1, Object arg2, Object arg3) {
        logDetailed(clsName, methodName, arg1, arg2, arg3, "");
    }

    /**
     * Every short form ends here, so the initialization check and the output format are kept only
     * in this method.
     */
    public static void logDetailed(String clsName, String methodName, Object arg1, Object arg2, Object arg3, Object arg4) {
        if (!AppContextHolder.isInitialized()) {
            return;
        }
        Log.e("", clsName + "# " + methodName + "(), " + arg1 + " " + arg2 + " " + arg3 + " " + arg4);
    }

    /**
     * Same output format as the outer methods, but without the AppContextHolder check, so these
     * print even before initialization.
     */
    public static class Tagged {

        public static void logThrowable(String clsName, String methodName, Object arg1, Throwable throwable) {
            Log.e("", clsName + " " + methodName + " " + arg1, throwable);
        }

        public static void logFormatted(String clsName, String methodName, Object arg1, Object arg2, Object arg3) {
            logDetailed(clsName, methodName, arg1, arg2, arg3, "");
        }

        public static void logDetailed(String clsName, String methodName, Object arg1, Object arg2, Object arg3, Object arg4) {
            Log.e("", clsName + "# " + methodName + "(), " + arg1 + " " + arg2 + " " + arg3 + " " + arg4);
        }
    }

}
