/*
 * Holds the application and options given to init, and runs a one-time initialization through
 * nativeInit the first time checkInit succeeds. Subclasses must call init, keeping the super call,
 * before checkInit, because checkInit passes the stored fields to nativeInit. The default
 * nativeInit returns false, so unless a subclass overrides it, checkInit retries on every call and
 * keeps returning false. getApplicationContent returns the stored application, which is null until
 * init has run.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

/**
 * Abstract base class for {@link ContentModule}
 */
public abstract class AbstractContentModule implements ContentModule {
    protected Application mApplication;
    /**
     * Options from init, handed unchanged to nativeInit by checkInit.
     */
    protected ContentOptions mContentParams;
    /**
     * Set only from nativeInit's result; once it is true, checkInit returns early and never calls
     * nativeInit again.
     */
    protected boolean mInit;

    public AbstractContentModule() {
    }

    @CallSuper
    @Override
    public void init(Application context, ContentOptions options) {
        long currentTimeMillis = System.currentTimeMillis();
        mApplication = context;
        mContentParams = options;
        long l = System.currentTimeMillis() - currentTimeMillis;
        // The message prints only when the measured duration exceeds the fixed threshold.
        if (l > 1698044810011L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns true at once after a successful earlier call; otherwise it calls nativeInit and
     * caches the result, so a failed attempt is repeated on the next call.
     */
    protected boolean checkInit() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mInit) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698044810011L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        } else {
            mInit = nativeInit(mApplication, mContentParams);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810011L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return mInit;
    }

    /**
     * Hook for subclasses. This default reports failure, so mInit stays false.
     */
    protected boolean nativeInit(Application context, ContentOptions options) {
        // Do nothing.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810011L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    @Override
    public Context getApplicationContent() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = mApplication;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810011L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return application;
    }

}
