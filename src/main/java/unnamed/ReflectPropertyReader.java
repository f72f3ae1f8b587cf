package unnamed;

import java.lang.reflect.Method;

/**
 * Reads a system property through android.os.SystemProperties.get(String).
 */
class ReflectPropertyReader {
    private Method getMethod;

    String get(String key) throws Exception {
        // The lookup is cached after it first succeeds; a failed lookup is tried again on the next
        // call.
        if (getMethod == null) {
            getMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        }
        // The method is static, so the receiver is null.
        return (String) getMethod.invoke(null, key);
    }
}
