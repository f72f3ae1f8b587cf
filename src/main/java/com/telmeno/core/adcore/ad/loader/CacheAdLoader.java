/*
 * Serves the cached path for one ad position. The constructor builds a cache key from the session
 * name and position tag, and that key prefixes this class's log lines. In prepareLoad the incoming
 * loader is either dispatched straight away or, when a cached loader already exists, disabled,
 * dispatched and finished before the base preparation runs. The loader reports itself as
 * cache-capable but never ready, refuses canLoad, and loadWithCache forwards only cache-capable
 * loaders to the base class.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import unnamed.AppLogger;

public class CacheAdLoader extends BaseAdLoader{
    public CacheAdLoader(AdSession session, PositionConfigBean positionConfigBean){
        super(session, positionConfigBean);
        // Joins prefix, the session name and positionTag with decoded separators; later log calls
        // read cacheKey, so it has to be set here in the constructor.
        cacheKey = StringDecoder.decode(new byte[] {}, new byte[] {}) + prefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + session.getSessionName()
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionTag + StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Always true, whatever the loader's state.
     */
    @Override
    public boolean supportsCache() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    @Override
    protected void prepareLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        AppLogger.i(logTag, cacheKey + StringDecoder.decode(new byte[] {}, new byte[] {}), logEnabled);
        // With no cached loader, the incoming loader is simply dispatched to resultCallback.
        if (cachedLoader == null) {
            dispatchLoad(resultCallback, loader);
        } else {
            sourceLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // With a cached loader present, the incoming loader is disabled through
            // setLoaderEnabled, then dispatched and finished within this same call.
            setLoaderEnabled(loader, false);
            dispatchLoad(resultCallback, loader);
            finishLoad(loader);
        }
        // The base preparation runs after either branch, so it only ever sees a loader that has
        // already been dispatched.
        super.prepareLoad(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onActivityShow(Activity activity, int hashCode) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Always false, so this loader never reports itself as ready.
     */
    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Always false, for every loader passed in.
     */
    @Override
    protected boolean canLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    @Override
    public void loadWithCache(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A loader without cache support is only logged and then dropped; it never reaches the
        // base loadWithCache.
        if (!loader.isSupportCache()) { // 检查是否支持缓存
            AppLogger.log(logTag, cacheKey + loader + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803745L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        super.loadWithCache(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
