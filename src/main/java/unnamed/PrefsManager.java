/*
 * Hands out one AlarmTaskScheduler per name from a process-wide singleton, creating each on first
 * request and caching it in a map. Each scheduler receives the application context and a name
 * built from the package name, a decoded separator and the requested name. Every public method
 * measures its own elapsed milliseconds and prints them only when the cost exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class PrefsManager {
    /**
     * Uses the application context when one exists, so the long-lived singleton does not keep an
     * activity reachable.
     */
    private Context appContext;
    /**
     * Keyed by the requested name, not the full prefixed name; every access synchronizes on the
     * map itself.
     */
    private HashMap<String, AlarmTaskScheduler> cache;
    private static PrefsManager instance = null;
    private static final String packageSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    private PrefsManager(Context context) {
        this.cache = new HashMap();
        Context localContext = context.getApplicationContext();
        if (localContext != null) {
            this.appContext = localContext;
        } else {
            this.appContext = context;
        }
    }

    public AlarmTaskScheduler getPrefs(String name) {
        long t0 = System.currentTimeMillis();
        // Null or empty names return null without touching the cache.
        if (TextUtils.isEmpty(name)) {
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1698044803960L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        AlarmTaskScheduler trackedSharedPreferences;
        try {
            synchronized (this.cache) {

                trackedSharedPreferences = this.cache.get(name);
                // Repeated requests for one name return the same object that the first call
                // created.
                if (trackedSharedPreferences == null) {
                    trackedSharedPreferences = new AlarmTaskScheduler(this.appContext, this.appContext.getPackageName() + packageSeparator + name);
                    this.cache.put(name, trackedSharedPreferences);
                }
            }
        } catch (Throwable e) {
            // Timing is still reported before the throwable is rethrown unchanged.
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1698044803960L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw e;
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1698044803960L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return trackedSharedPreferences;
    }

    public static PrefsManager getInstance(Context context) {
        long t0 = System.currentTimeMillis();
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        PrefsManager prefsManager = instance;
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1698044803960L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return prefsManager;
    }
}
