/*
 * Compile-time constants: release build with debug off, a logger tag, empty prefix and suffix
 * strings, and -1 for no value.
 */
package unnamed;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LOGGER_TAG = "com.orhanobut.logger";
    public static final String EMPTY_PREFIX = "";
    public static final String EMPTY_SUFFIX = "";
    public static final int NO_VALUE = -1;
}
