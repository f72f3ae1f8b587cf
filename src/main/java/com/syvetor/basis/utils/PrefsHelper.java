package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用通用 SharedPreferences 的读写，写入后 apply 提交
 */
public class PrefsHelper {
    private static final String NAME = "app_prefs";

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public PrefsHelper put(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void commit() {
        edit().commit();
        editor = null;
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void apply() {
        edit().apply();
        editor = null;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }
}
