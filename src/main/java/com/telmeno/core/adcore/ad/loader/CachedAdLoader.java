/*
 * Loads ads already held in cache and leaves the rest of the flow to BaseLoader. It reports itself
 * ready but never loading or loadable, and showAd renders nothing. loadAd either just logs the
 * load or, when cachedAd is present, records a trace, clears the loader's loading state, logs and
 * releases the loader; BaseLoader's loadAd runs after both branches. loadFromCache drops loaders
 * without cache support before delegating.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import unnamed.AppLogger;

public class CachedAdLoader extends BaseLoader {
    public CachedAdLoader(AdSession session,  PositionConfigBean positionConfigItem) {
        super(session, positionConfigItem);
        // Built once here from adKey, the session name and suffix, so later changes to those
        // values do not show up in log lines.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.suffix + StringDecoder.decode(new byte[]{}, new byte[]{});
    }



    /**
     * Always true, so this loader never waits on a readiness condition.
     */
    @Override
    protected boolean checkReady() {
        long startTime = System.currentTimeMillis();
        boolean result = true;

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803745L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return result;
    }

    /**
     * Both branches log the load under loadKey; only the cached branch appends to trace, clears
     * loading and releases the loader first.
     */
    @Override
    protected void loadAd(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AppLogger.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), quiet);

        if (cachedAd == null) {
            logLoad(loadKey, adLoader);
        } else {
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            setLoading(adLoader, false);
            logLoad(loadKey, adLoader);
            release(adLoader);
        }
        // The base loadAd runs after either branch, even when a cached ad was found.
        super.loadAd(adLoader);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803745L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * Empty override: any activity and renderCode passed in produce no display.
     */
    @Override
    public void showAd(Activity activity, int renderCode) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803745L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }

    /**
     * Fixed at false, whatever loads were started through loadAd.
     */
    @Override
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean result = false;

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803745L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return result;
    }

    /**
     * Returns false for every adLoader argument.
     */
    @Override
    protected boolean canLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean result = false;

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803745L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
        return result;
    }

    @Override
    public void loadFromCache(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Loaders without cache support are logged quietly and skipped; only supporting ones reach
        // the base loadFromCache.
        if (!adLoader.isSupportCache()) {
            AppLogger.infoQuiet(tag, logPrefix + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803745L){
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return;
        }
        super.loadFromCache(adLoader);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803745L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        }
    }
}
