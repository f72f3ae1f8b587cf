/*
 * Declares a content module that reports whether it is available and can start content, along with
 * a default implementation. The default reports that it is unavailable, and when asked to start it
 * only shows a debug toast. ModuleRegistry keys its instance by this interface's canonical name,
 * so callers fetch it with getModule(ContentHandler.class).
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentStarter;
import unnamed.Request2;

public interface ContentHandler extends ContentModule, ContentStarter {
    boolean isAvailable();

    final class DefaultContentHandler extends ContentModule.BaseModule implements ContentHandler {


        /**
         * Returns false on every call, which marks this default as unable to serve content.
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
         * The arguments are never read, so null values pass through without error.
         */
        @Override
        public void start(Activity activity, Request2 request, ContentConfig config) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810012L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
