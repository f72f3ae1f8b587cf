/*
 * Constants describing the bundled image loader library's package, version and build type, fixed
 * at compile time.
 */
package unnamed;

public final class ImageLoaderBuildInfo {

    public static final String LIBRARY_PACKAGE = "com.nostra13.universalimageloader";
    public static final int VERSION_CODE = 40;
    public static final String VERSION_NAME = "1.9.5";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

}
