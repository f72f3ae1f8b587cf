/*
 * Resolves an ad interval in milliseconds from a JSON list of entries, each pairing a seconds
 * value with codes, and keeps a separate integer count; both are persisted in an MMKV store.
 * updateConfig parses incoming JSON, applies it in memory at once and saves the raw string in the
 * background. getIntervalMillis parses the saved JSON only while no interval is resolved, and
 * returns 12000 when nothing matches. An entry applies only when
 * ConfigValidator.containsCurrentCode accepts one of its codes. All callers share the one instance
 * returned by getInstance.
 */
package com.syvetor.main.view;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

import unnamed.ConfigValidator;
import unnamed.TaskExecutor2;

public class AdIntervalConfig {

    private static final String PREF_CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_JSON_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int DEFAULT_INTERVAL = 12000;

    public final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * -1 means no interval has been resolved; it stays -1 when no entry matches, so
     * getIntervalMillis re-reads and re-parses the stored JSON on every call until one does.
     */
    private int intervalMillis = -1;

    // Loaded lazily from the store on first read
    private Integer cachedCount = null;

    private final MMKV store;

    private AdIntervalConfig() {
        // Both the config JSON and the count are kept in this one store.
        this.store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The holder delays construction until getInstance first touches it, and class initialization
     * guarantees a single instance.
     */
    private static final class InstanceHolder {
        private static final AdIntervalConfig INSTANCE = new AdIntervalConfig();
    }

    private void saveConfigJson(String json) {
        // Exceptions are swallowed, so a failed write leaves the previously stored JSON in place.
        try {
            store.encode(CONFIG_JSON_KEY, json);
        } catch (Exception ignored) {
        }
    }

    public static AdIntervalConfig getInstance() {
        return AdIntervalConfig.InstanceHolder.INSTANCE;
    }

    // Every entry holding a valid code sets the interval; a later match overrides an earlier one
    private void applyIntervals(List<AdIntervalBean.div> configItems) {
        for (AdIntervalBean.div item : configItems) {
            for (String code : item.getCodes()) {
                if (ConfigValidator.containsCurrentCode(code)) {
                    // Seconds become milliseconds, e.g. 15 becomes 15000; when no item matches,
                    // intervalMillis keeps whatever value it already had.
                    intervalMillis = item.intervalSeconds * 1000;
                    break;
                }
            }
        }
    }

    public int getIntervalMillis() {
        // The store is consulted only while nothing is resolved, so a value set by updateConfig is
        // never overwritten by older saved JSON.
        if (intervalMillis == -1) {
            String jsonStr = store.decodeString(CONFIG_JSON_KEY, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    List<AdIntervalBean.div> configItems = JSON.parseArray(jsonStr, AdIntervalBean.div.class);
                    if (configItems != null) {
                        applyIntervals(configItems);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        int result;
        if (intervalMillis == -1) {
            // The default is returned but not stored in intervalMillis, so a later updateConfig or
            // stored config can still take effect.
            result = DEFAULT_INTERVAL;
            LogUtils.log(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            result = intervalMillis;
            LogUtils.log(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getCount() {
        if (cachedCount == null) {
            // A missing key reads as -1; after the first read the cached value is returned, so
            // only setCount changes what later calls see.
            cachedCount = store.decodeInt(COUNT_KEY, -1);
        }
        return cachedCount;
    }

    public void updateConfig(String json) {
        // Null or empty input is dropped before parsing and is never persisted.
        if (TextUtils.isEmpty(json)) return;

        try {
            List<AdIntervalBean.div> configItems = JSON.parseArray(json, AdIntervalBean.div.class);
            if (configItems != null) {
                applyIntervals(configItems);
            }
        } catch (Exception ignored) {
        }

        // The raw string is saved even if parsing failed; in a fresh instance it is parsed again
        // on the first getIntervalMillis call.
        TaskExecutor2.getInstance().execute(() -> saveConfigJson(json));
    }

    public void setCount(int value) {
        cachedCount = value;
        // The cache and the store are written together, so getCount reflects the new value at
        // once.
        store.encode(COUNT_KEY, value);
    }
}
