/*
 * Holds compile-time constants for this SDK build: a code, a package name, a jar name, build type
 * and a debug switch.
 */
package unnamed;

public final class SdkConstants {

    public static final int SDK_CODE = 13;

    public static final String VIVO_IDENTIFIER_PACKAGE = "com.vivo.identifier";

    public static final String JAR_VERSION_NAME = "1.0.0.12.jar";

    public static final String EMPTY = "";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_ENABLED = false;

}
