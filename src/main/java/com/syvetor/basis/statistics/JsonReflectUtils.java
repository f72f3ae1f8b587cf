package com.syvetor.basis.statistics;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * 把带 {@link AutoSensorsField} 的字段转换为 JSONObject
 */
class JsonReflectUtils {

    static JSONObject toJson(Object bean, Class<?> type) {
        JSONObject json = new JSONObject();
        // Walks type and its superclasses up to Object, so inherited annotated fields are
        // included; a parent field with the same name overwrites the subclass value.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                AutoSensorsField name = field.getAnnotation(AutoSensorsField.class);
                if (name == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    // Null values are left out, and an access or JSON error skips only that field.
                    if (value != null) {
                        json.put(name.value(), value);
                    }
                } catch (IllegalAccessException | JSONException ignored) {
                }
            }
        }
        return json;
    }
}
