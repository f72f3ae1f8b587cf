package unnamed;

import java.lang.reflect.Field;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** 取对象上某个类声明的字段的值，取不到时为 null */
    public static Object getFieldValue(Object obj, Class<?> cls, String name) {
        try {
            // Only fields declared on cls itself are found, not inherited ones.
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Throwable e) {
            // Any failure gives null, the same as a field that holds null.
            return null;
        }
    }
}
