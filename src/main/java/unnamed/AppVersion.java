/*
 * Reads the version name, label and code from the LuckyCatCallback service found through
 * ServiceLocator, and falls back to the static defaults when no service is registered. Each getter
 * looks the service up again on every call, twice per call.
 */
package unnamed;

public class AppVersion {
    /**
     * Public and non-final, so these defaults can be reassigned at runtime.
     */
    public static String FALLBACK_VERSION_NAME = "1.1.6.2";
    public static String DEFAULT_VERSION_NAME = "1.1.6";
    public static int DEFAULT_VERSION_CODE = 1162;

    public static String getVersionName2() {
        if (getVersionProvider() != null) {
            return getVersionProvider().getVersionName();
        }
        return FALLBACK_VERSION_NAME;
    }

    private static LuckyCatCallback getVersionProvider() {
        return ServiceLocator.getInstance().getService(LuckyCatCallback.class);
    }

    public static String getVersionLabel() {
        if (getVersionProvider() != null) {
            return getVersionProvider().getVersionName2();
        }
        return DEFAULT_VERSION_NAME;
    }

    public static int getVersionCode2() {
        if (getVersionProvider() != null) {
            return getVersionProvider().getVersionCode();
        }
        return DEFAULT_VERSION_CODE;
    }
}
