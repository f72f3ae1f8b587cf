/*
 * Keeps per-platform key values (app key, secure key, partner and app id) in a map that is loaded
 * from and saved to an MMKV store as JSON. getInstance builds the single instance lazily, and its
 * constructor reads the saved JSON once. After that, each getter looks up the entry named by
 * platform followed by type and returns the requested field. A getter falls back to the caller's
 * default when there is no entry or no non-empty value. update replaces the in-memory map and
 * writes it back, so later getters and later process starts see the new values.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentPlatform;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.telmeno.core.contentsdk.base.model.ContentPlatformType;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import unnamed.MmkvProvider;

public final class PlatformKeyStore {

    /**
     * Keyed by platform followed directly by type. It can be null, for instance after
     * update(null), and every getter treats null as having no entries.
     */
    private Map<String, ContentPlatformKey> platformKeys;

    private final MMKV store;

    private static volatile PlatformKeyStore instance;

    /**
     * Reads the saved JSON under a fixed key, using the given fallback string when nothing was
     * saved. fastjson parses it into a map whose element type comes from a Gson TypeToken.
     */
    private PlatformKeyStore() {
        store = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{} ,new byte[]{}));
        platformKeys = JSON.parseObject(store.getString(
                StringDecoder.decode(new byte[]{} ,new byte[]{}) , StringDecoder.decode(new byte[]{} ,new byte[]{}))  , new TypeToken<Map<String, ContentPlatformKey>>() {
        }.getType());
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once an instance
     * exists. The second null check inside the lock stops two threads from both constructing one.
     */
    public static PlatformKeyStore getInstance() {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PlatformKeyStore.class) {
                // If construction throws, the error is rethrown and instance stays null, so a
                // later call tries again.
                try {
                    if (instance == null) {
                        instance = new PlatformKeyStore();
                    }
                } catch (Throwable e) {
                    cost = System.currentTimeMillis() - startMillis;
                    if (cost > 1698044810005L) {
                        System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
                    }
                    throw e;
                }
            }
        }
        PlatformKeyStore result = instance;
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810005L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return result;
    }

    public String getAppKey(@ContentPlatform String platform,
            @ContentPlatformType String adsType, String defaultKey) {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        // For example, platform "x" with type "y" looks up the entry "xy".
        ContentPlatformKey contentPlatformKey =
                platformKeys == null ? null : platformKeys.get(platform + adsType);
        // TextUtils.isEmpty treats both null and the empty string as missing, so an entry with a
        // blank app key still yields defaultKey.
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appKey)) {
            String result = contentPlatformKey.appKey;
            cost = System.currentTimeMillis() - startMillis;
            if (cost > 1698044810005L) {
                System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
            }
            return result;
        }
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810005L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return defaultKey;
    }

    /**
     * Same lookup as getAppKey, but returns the secure key field.
     */
    public String getAppSecureKey(@ContentPlatform String platform,
            @ContentPlatformType String adsType, String defaultKey) {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        ContentPlatformKey contentPlatformKey =
                platformKeys == null ? null : platformKeys.get(platform + adsType);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appSecureKey)) {
            String result = contentPlatformKey.appSecureKey;
            cost = System.currentTimeMillis() - startMillis;
            if (cost > 1698044810005L) {
                System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
            }
            return result;
        }
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810005L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return defaultKey;
    }

    /**
     * Same lookup, returning the partner field or defaultKey.
     */
    public String getAppPartner(@ContentPlatform String platform,
            @ContentPlatformType String adsType, String defaultKey) {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        ContentPlatformKey contentPlatformKey =
                platformKeys == null ? null : platformKeys.get(platform + adsType);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appPartner)) {
            String result = contentPlatformKey.appPartner;
            cost = System.currentTimeMillis() - startMillis;
            if (cost > 1698044810005L) {
                System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
            }
            return result;
        }
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810005L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return defaultKey;
    }

    /**
     * Same lookup, returning the app id field or defaultKey.
     */
    public String getAppId(@ContentPlatform String platform,
            @ContentPlatformType String adsType, String defaultKey) {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        ContentPlatformKey contentPlatformKey =
                platformKeys == null ? null : platformKeys.get(platform + adsType);
        if (contentPlatformKey != null && !TextUtils.isEmpty(contentPlatformKey.appId)) {
            String result = contentPlatformKey.appId;
            cost = System.currentTimeMillis() - startMillis;
            if (cost > 1698044810005L) {
                System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
            }
            return result;
        }
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810005L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return defaultKey;
    }

    /**
     * 更新配置
     */
    public void update(Map<String, ContentPlatformKey> platformKey) {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        // The map is assigned before it is saved, so getters on this instance see the new values
        // at once. The caller's map object is kept as given, so changes the caller later makes to
        // it show up in lookups until the next update.
        this.platformKeys = platformKey;
        // Serialized with fastjson under the same key the constructor reads, so the values are
        // reloaded when a new instance is created in a later process.
        store.putString(StringDecoder.decode(new byte[]{} ,new byte[]{})  , JSON.toJSONString(platformKey));
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810005L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
    }
}
