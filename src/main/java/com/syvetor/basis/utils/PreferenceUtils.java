package com.syvetor.basis.utils;

/**
 * 应用的偏好存储（KeyValueStore）
 */
public class PreferenceUtils {

    /**
     * Takes the context from AppContext, so callers need none.
     */
    public static KeyValueStore getInstance() {
        return KeyValueStore.getInstance(AppContext.getContext());
    }
}
