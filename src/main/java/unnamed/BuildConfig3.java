/*
 * Holds fixed constants for a release build with debugging turned off; each field is a
 * compile-time constant read directly by callers.
 */
package unnamed;

public final class BuildConfig3 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.mpaas";
  @Deprecated
  public static final String APPLICATION_ID = "com.bytedance.mpaas";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
