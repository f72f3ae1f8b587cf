/*
 * Builds the content objects behind the UpdateFactory calls. Each call constructs a new object and
 * passes the id string through unchanged: an XiaomanEntranceProvider as the ContentSource, or a
 * SceneLoader as the ContentModel. Both methods share a timing wrapper that never alters the
 * returned value.
 */
package com.telmeno.core.contentsdk.content;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.scene.xiaoman.XiaomanEntranceProvider;

import unnamed.ContentModel;
import unnamed.ContentSource;
import unnamed.SceneLoader;
import unnamed.UpdateFactory;

final class ContentFactoryImpl implements UpdateFactory {
    @Override
    public ContentSource createDownloader(String apiId) {
        long startMs = System.currentTimeMillis();
        try {
            return new XiaomanEntranceProvider(apiId);
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            // Elapsed time is printed only above this fixed threshold; the finally block runs
            // after the constructor returns or throws, and an exception still propagates.
            if (duration>1698044804162L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ContentModel createChecker(String apiIds) {
        long startMs = System.currentTimeMillis();
        try {
            return new SceneLoader(apiIds);
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804162L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
