/*
 * Holds fixed build constants: the version name and code, the application id, the build type and a
 * debug switch that is off.
 */
package unnamed;

public final class AppConfig2 {
  public static final String VERSION_NAME = "1.0.3";

  public static final String APPLICATION_ID = "com.android.encode";

  public static final int VERSION_CODE = 103;

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
