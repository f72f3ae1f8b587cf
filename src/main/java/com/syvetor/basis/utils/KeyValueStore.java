package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储（SharedPreferences），put 即写入
 */
public class KeyValueStore {
    private static final String NAME = "key_value_store";
    private static volatile KeyValueStore instance;
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private KeyValueStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance(Context context) {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore(context);
                }
            }
        }
        return instance;
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public synchronized void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        flush();
    }

    public synchronized void putString(String key, String value) {
        edit().putString(key, value);
        flush();
    }

    /** 同一键存过别的类型时返回默认值 */
    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public synchronized void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
