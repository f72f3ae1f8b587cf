/*
 * Registers the Baidu content source with the content framework. nativeInit must succeed before
 * loadInfo does anything, because loadInfo first passes the inherited checkInit. loadInfo and
 * createLoader both wrap the request in a new BaiduInfoProvider. loadInfo hands the provider to
 * the caller's listener along with a channel list, while createLoader returns it directly with no
 * init check. The module code comes from this package's BuildConfig.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.ProviderLoadListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.AbstractContentModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.SdkInitializer;
import unnamed.TimedCreator;

public final class BaiduModule extends AbstractContentModule implements LoaderModule {
    static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Makes sure the activity tracker is registered only on the first nativeInit, so repeated init
     * calls do not add duplicate lifecycle callbacks.
     */
    private boolean firstInit = true;

    @Override
    public String codeName() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810042L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public FragmentProvider createLoader(Context context, ContentInfo2 params, ContentConfig options) {
        long currentTimeMillis = System.currentTimeMillis();
        BaiduInfoProvider provider = new BaiduInfoProvider(context, params, options);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810042L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    @Override
    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Unqualified BuildConfig resolves to this package's class, so this returns 2232.
        int result = BuildConfig.CODE_ID;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810042L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void loadInfo(Context context, ContentInfo2 params, ContentConfig options) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!checkInit()) {
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1698044810042L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ProviderLoadListener listener = params.getLoadListener();
        if (listener == null) {
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1698044810042L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Fall back to a default channel when the config lists none
        List<String> channelIds = options.channelIds;
        if (channelIds == null) {
            channelIds = new ArrayList<>();
            channelIds.add(String.valueOf(1090));
        }

        // A new provider is created for each call and reported together with the channel list.
        listener.onLoaded(new BaiduInfoProvider(context, params, options), channelIds);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810042L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean nativeInit(Application app, ContentOptions options) {
        long currentTimeMillis = System.currentTimeMillis();
        if (firstInit) {
            firstInit = false;
            app.registerActivityLifecycleCallbacks(new BaiduActivityTracker());
        }

        SdkInitializer initializer = TimedCreator.createTimed(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withCode(21503)
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}));
        initializer.init(app);
        boolean result = initializer.start();

        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1698044810042L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
