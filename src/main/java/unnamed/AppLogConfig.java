/*
 * Compile-time constants for a logging component: build type, a false debug flag, two log tags
 * with equal text, a version code and name, and an empty default value.
 */
package unnamed;

public final class AppLogConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    @Deprecated
    public static final String LOG_TAG_DEPRECATED = "com.bytedance.applog.log";
    public static final String LOG_TAG = "com.bytedance.applog.log";
    public static final int VERSION_CODE = 1000590;
    public static final String VERSION_NAME = "1.0.5";
    public static final String EMPTY_VALUE = "";
}
