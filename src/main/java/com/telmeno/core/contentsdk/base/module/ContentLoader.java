/*
 * Declares a content module that both loads content info and launches content, and supplies a
 * default implementation in which neither happens. The default reports itself unavailable. Its
 * loadInfo and launch only pass a decoded message to ContentLog.showDebugToast and never touch the
 * context, item, listener or config. Callers obtain the registered instance through
 * ModuleRegistry.getModule(ContentLoader.class).
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentInfoLoader;
import unnamed.ContentLauncher;
import unnamed.ContentListener;

public interface ContentLoader extends ContentModule, ContentInfoLoader, ContentLauncher{
    boolean isAvailable();

    final class DefaultContentLoader extends ContentModule.BaseModule implements ContentLoader {

        /**
         * Returns false on every call, signalling that this default has no working loader behind
         * it.
         */
        @Override
        public boolean isAvailable() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810012L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Loads nothing and notifies no one, so the item is left exactly as it was passed in.
         */
        @Override
        public void loadInfo(Context context, ContentInfo2 item, ContentConfig config) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810012L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The listener is never invoked, so code waiting on it gets no callback from this default.
         */
        @Override
        public void launch(Activity activity, ContentListener listener, ContentConfig config) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810012L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
