/*
 * Wraps Android SharedPreferences with typed getters and setters, keeping one wrapper per
 * preferences file name in a static map. getInstance builds a wrapper on the first request for a
 * name and returns the cached one afterwards. getDefault and getDefaultFor go through it with the
 * fixed default file name. Writes use apply, except removeKey, which commits synchronously and
 * reports success. JSON objects are stored as their string form and parsed back on read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SharedPreferences 的封装，按文件名缓存实例
 */
public class ConfigPrefs {
    public static final String FIRST_LOAD_TASK_TAB_KEY = "first_load_task_tab";
    public static final String INIT_SETTINGS_KEY = "init_settings";

    /**
     * 是否升级用户的标示
     */
    public static final String KEY_HAD_UPGRADE_HISTORY_DATA = "key_had_upgrade_history_data";

    /**
     * 是否已经上传过邀请码
     */
    public static final String KEY_HAD_UPLOAD_INVITE_CODE = "key_had_upload_invite_code";
    /**
     * jsbridge缓存
     */
    public static final String KEY_TEST_JS_BRIDGE_CACHE = "key_test_js_bridge_cache";

    /**
     * 邀请码缓存
     */
    public static final String KEY_INVITE_CODE_CACHE = "key_invite_code_cache";

    /**
     * 大红包数据
     */
    public static final String KEY_BIG_RED_PACKET_DATA = "key_big_red_packet_data";
    /**
     * 下一次收益提醒时间
     */
    public static final String KEY_NEXT_PROFIT_REMIND_TIME = "key_next_profit_remind_time";

    /**
     * 是否尝试过展示大红包
     */
    public static final String KEY_HAD_TRY_SHOW_BIG_RED_PACKET = "key_had_try_show_big_red_packet";

    private SharedPreferences prefs = null;

    // 默认的 SharedPreferences 文件名
    private static final String PREFS_NAME = "luckycat_product_configs.prefs";

    /**
     * Keyed by file name. The Context passed on the first request for a name is the only one used,
     * since later calls return the cached wrapper.
     */
    private static Map<String, ConfigPrefs> instances = new HashMap<String, ConfigPrefs>();

    public static ConfigPrefs getInstance(Context context, String prefsName){
        ConfigPrefs prefs = instances.get(prefsName);
        if (prefs == null) {
            // The map is checked again under the class lock, so two callers racing on a new name
            // end up sharing one wrapper.
            synchronized (ConfigPrefs.class) {
                prefs = instances.get(prefsName);
                if (prefs == null) {
                    prefs = new ConfigPrefs(context, prefsName);
                    instances.put(prefsName, prefs);
                }
            }
        }
        return prefs;
    }

    public static ConfigPrefs getDefault() {
        // AppContextHolder must return a usable Context before the default file is first
        // requested.
        return getDefaultFor(AppContextHolder.getAppContext());
    }

    public static ConfigPrefs getDefaultFor(Context context) {
        return getInstance(context, PREFS_NAME);
    }

    private ConfigPrefs(Context context, String prefsName) {
        // MODE_PRIVATE makes the file readable only by the calling app.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a failed disk
        // write is not reported.
        editor.apply();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }


    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    /**
     * defaultValue is unboxed, so passing null throws NullPointerException.
     */
    public boolean getBoolean(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean removeKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // commit writes synchronously and returns whether the change reached storage, unlike the
        // put methods.
        return editor.commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void putStringSet(String key, Set<String> values) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, values);
        editor.apply();
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    /**
     * 存储JSONObject对象
     */
    public void putJsonObject(String key, JSONObject serializedJSONObject) {
        // Stores the toString output; a null object throws NullPointerException.
        putString(key, serializedJSONObject.toString());
    }

    /**
     * 获取JSONObject对象
     *
     * @param defValues 未存储或反序列化出错时返回的对象
     */
    public JSONObject getJsonObject(String key, JSONObject defValues) {
        JSONObject result = defValues;
        String serializedJSONObject = getString(key, "");
        // A missing key reads as "", which skips parsing and returns defValues. Text that is not a
        // valid JSON object also falls back to defValues.
        if (!TextUtils.isEmpty(serializedJSONObject)) {
            try {
                result = new JSONObject(serializedJSONObject);
            } catch (JSONException e) {
                result = defValues;
            }
        }
        return result;
    }
}
