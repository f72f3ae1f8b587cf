/*
 * Holds a process-wide application Context and a separate initialized flag. Both are volatile, so
 * a write on one thread is seen by readers on other threads. init never sets the flag.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    private static volatile Context appContext;
    private static volatile boolean initialized = false;

    public static void init(Context context) {
        if (context == null) return;
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized( boolean initialized ) {
        AppContextHolder.initialized = initialized;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
