/*
 * Holds fixed build constants for the library: package, version code and name, build type, debug
 * flag and an extra string.
 */
package unnamed;

public final class DeviceIdConfig {
  public static final String packageName = "com.zui.opendeviceidlibrary";
  public static final int versionCode = 1;
  public static final String buildType = "release";
  public static final boolean debugEnabled = false;
  public static final String versionName = "1.0";
  public static final String extra = "";
}
