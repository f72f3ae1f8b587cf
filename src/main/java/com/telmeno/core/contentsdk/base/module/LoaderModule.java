/*
 * Declares a content module that loads content info and creates a FragmentProvider for a given
 * item, along with a default implementation. The default's createLoader returns a new
 * FragmentProvider.NoOpFragmentProvider without reading its arguments, while its loadInfo only
 * passes a decoded message to ContentLog.showDebugToast. The interface also redeclares
 * getApplicationContent from ContentModule with the same signature.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentInfoLoader;

public interface LoaderModule extends ContentModule, ContentInfoLoader{
    FragmentProvider createLoader(Context context, ContentInfo2 info, ContentConfig config);

    final class DefaultLoaderModule extends ContentModule.BaseModule implements LoaderModule {
        /**
         * Returns a non-null provider on every call, each a separate instance, even when context,
         * info or config is null.
         */
        @Override
        public FragmentProvider createLoader(Context context, ContentInfo2 info, ContentConfig config) {
            long startTime = System.currentTimeMillis();
            FragmentProvider.NoOpFragmentProvider provider = new FragmentProvider.NoOpFragmentProvider();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810011L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return provider;
        }

        @Override
        public void loadInfo(Context context, ContentInfo2 item, ContentConfig config) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810011L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Uses the same signature as in ContentModule, so implementations need nothing extra.
     */
    @Override
    Context getApplicationContent();
}
