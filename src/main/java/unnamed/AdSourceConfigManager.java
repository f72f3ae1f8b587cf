/*
 * Keeps a process-wide map from ad ID strings to AdSourceIDConfig entries, filled from
 * AdCache.getAll(). loadConfigs creates the single instance on its first call and reassigns its
 * map on every call. reload calls loadConfigs with a null context, and clear empties the current
 * map before reloading. getInstance throws IllegalStateException until one of these has run, so a
 * load must come first. Each method measures its own run time and prints the elapsed milliseconds
 * only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    /**
     * Reassigned to whatever AdCache.getAll returns on each load, so it can be null afterwards;
     * both getters check for that.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();
    /**
     * Stays null until loadConfigs, directly or through reload or clear, first runs.
     */
    private static AdSourceConfigManager instance;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdSourceConfigManager() {
    }

    @Deprecated
    public static void loadConfigs(Context context) {
        // The context argument is never read in this body, which is why reload can pass null.
        long functionIncludeGuardEntry = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // Replaces the map reference instead of merging, so entries absent from the cache
        // disappear from this manager.
        instance.configs = AdCache.getAll();
        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + instance.configs.toString());
        long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
        // The print runs only when the measured milliseconds exceed this constant; otherwise the
        // timing has no visible effect.
        if (functionIncludeGuardExit > 1698044803717L) {
            System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Calling clear before any load still works: the empty step is skipped and reload then creates
     * the instance.
     */
    public static void clear() {
        long functionIncludeGuardEntry = System.currentTimeMillis();
        if (instance != null) {
            // Empties the map object currently held, so any caller that kept this same map from
            // getConfigs sees it emptied too.
            instance.configs.clear();
        }
        AdSourceConfigManager.reload();
        long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
        if (functionIncludeGuardExit > 1698044803717L) {
            System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void reload() {
        long functionIncludeGuardEntry = System.currentTimeMillis();
        loadConfigs(null);
        long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
        if (functionIncludeGuardExit > 1698044803717L) {
            System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Throws until some load has created the instance; it never creates one itself.
     */
    public static AdSourceConfigManager getInstance() {
        long functionIncludeGuardEntry = System.currentTimeMillis();
        if (instance == null) {
            RuntimeException exception = new IllegalStateException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
            if (functionIncludeGuardExit > 1698044803717L) {
                System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
        if (functionIncludeGuardExit > 1698044803717L) {
            System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns the stored map itself, not a copy, so changes a caller makes are visible to
     * getConfig. When the field is null it returns a fresh empty map instead.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long functionIncludeGuardEntry = System.currentTimeMillis();
        if (configs == null) {
            Map<String, AdSourceIDConfig> emptyConfigs = new HashMap<String, AdSourceIDConfig>();
            long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
            if (functionIncludeGuardExit > 1698044803717L) {
                System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return emptyConfigs;
        }
        long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
        if (functionIncludeGuardExit > 1698044803717L) {
            System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return configs;
    }

    /**
     * Returns null in three cases: the map is null, the key is absent, or the key maps to null.
     */
    public AdSourceIDConfig getConfig(String adId) {
        long functionIncludeGuardEntry = System.currentTimeMillis();
        if (configs == null) {
            AdSourceIDConfig noConfig = null;
            long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
            if (functionIncludeGuardExit > 1698044803717L) {
                System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return noConfig;
        }
        if (!configs.containsKey(adId)) {
            AdSourceIDConfig noConfig = null;
            long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
            if (functionIncludeGuardExit > 1698044803717l) {
                System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return noConfig;
        }
        AdSourceIDConfig config = configs.get(adId);
        long functionIncludeGuardExit = System.currentTimeMillis() - functionIncludeGuardEntry;
        if (functionIncludeGuardExit > 1698044803717l) {
            System.out.println(functionIncludeGuardExit + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return config;
    }
}
