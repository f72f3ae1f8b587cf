/*
 * A static, non-instantiable helper: getProperty reads a key through the reflection reader while
 * useReflection is set, and otherwise reads it straight from PropertyFallbackReader.
 */
package unnamed;

/**
 * Reads system properties through reflection on android.os.SystemProperties, with a fallback reader.
 */
@Deprecated
public final class SystemPropertyHelper {
    private static final String tag = "SystemPropertiesUtils";

    private static ReflectPropertyReader reflectReader = new ReflectPropertyReader();

    /**
     * Volatile so a change made on one thread is seen by getProperty on other threads; clearing it
     * skips reflection for all later reads.
     */
    public volatile static boolean useReflection = true;

    private SystemPropertyHelper() {
    }

    public static String getProperty(String key) {
        if (useReflection) {
            try {
                return reflectReader.get(key);
            } catch (Throwable throwable) {
                com.bytedance.common.utility.lIIIiiI.lIilIlI1(tag, "android.os.SystemProperties reflect fail.",
                                          throwable);
                return PropertyFallbackReader.get(key);
            }

        } else {
            return PropertyFallbackReader.get(key);
        }

    }
}
