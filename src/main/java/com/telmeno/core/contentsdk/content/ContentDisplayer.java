/*
 * Declares a displayer contract that extends UpdateFactory with four entry points, each taking an
 * Activity or Context plus a request or callback object. It also supplies a nested implementation
 * that shows nothing: its two factory overrides return fresh Default instances, and its display
 * and prefetch methods take no action on their arguments.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;

import unnamed.ContentModel;
import unnamed.UpdateFactory;
import unnamed.Request2;
import unnamed.ContentListener;
import unnamed.ContentSource;

public interface ContentDisplayer extends UpdateFactory {
    /**
     * Takes a Request2; in ContentLoader, a pending Request2 is routed to a novel or activity
     * handler chosen by the configured platform.
     */
    void showNovel(Activity activity, Request2 request);


    /**
     * Marked deprecated; prefetch takes the same ContentInfo2 argument but with a plain Context
     * instead of an Activity.
     */
    @Deprecated
    void showInfo(Activity activity, ContentInfo2 callback);

    /**
     * Takes a ContentListener, the callback type that ContentLoader routes to the video and shop
     * modules.
     */
    void showVideo(Activity activity, ContentListener callback);

    void prefetch(Context context, ContentInfo2 callback);

    /** Implementation whose display methods do nothing. */
    class NoOpContentDisplayer implements ContentDisplayer {
        /**
         * Returns a new ContentSource.Default on every call; packageName is not read.
         */
        @Override
        public ContentSource createDownloader(String packageName) {
            long currentTimeMillis = System.currentTimeMillis();
            ContentSource.Default source = new ContentSource.Default();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return source;
        }

        /**
         * Returns a new ContentModel.Default on every call; packageName is not read.
         */
        @Override
        public ContentModel createChecker(String packageName) {
            long currentTimeMillis = System.currentTimeMillis();
            ContentModel.Default model = new ContentModel.Default();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return model;
        }

        /**
         * Neither activity nor callback is used, so nothing is shown and the callback is never
         * invoked from here.
         */
        @Override
        public void showVideo(Activity activity, ContentListener callback) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Neither activity nor request is used, so no callback carried by the request is reached
         * from here.
         */
        @Override
        public void showNovel(Activity activity, Request2 request) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void showInfo(Activity activity, ContentInfo2 callback) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void prefetch(Context context, ContentInfo2 callback) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044804160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
