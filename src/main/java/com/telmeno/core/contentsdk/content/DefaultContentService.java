/*
 * Implements ContentDisplayer by turning each show or prefetch call into a new ContentLoader and
 * executing it. The loader gets the caller's context or activity, an id read from the request
 * object, and the request itself. showInfo reuses the prefetch path, treating the activity as a
 * plain context. The two creation methods delegate to a ContentFactoryImpl that is created on
 * first use and kept in a field. Each method is wrapped in the same timing block, which prints
 * only when elapsed time passes a fixed threshold.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;

import unnamed.ContentListener;
import unnamed.ContentModel;
import unnamed.ContentSource;
import unnamed.Request2;
import unnamed.UpdateFactory;

/**
 * 默认的内容展示器
 */
final class DefaultContentService implements ContentDisplayer {
    /**
     * Created lazily with no locking; ContentFactoryImpl has no fields, so an extra instance would
     * behave the same.
     */
    private UpdateFactory factory;

    @Override
    public void prefetch(Context context, ContentInfo2 contentInfo) {
        long startMs = System.currentTimeMillis();
        try {
            // A null contentInfo yields a null id, and the null request is still passed to the
            // loader unchanged.
            final String apiId = contentInfo == null ? null : contentInfo.getContentId();
            new ContentLoader(context).setContentId(apiId).setPendingRequest(contentInfo).execute();
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804160L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void showVideo(Activity from, ContentListener contentListener) {
        long startMs = System.currentTimeMillis();
        try {
            final String apiId = contentListener == null ? null : contentListener.getName();
            // The activity is passed both as the loader's context and through setActivity, whereas
            // prefetch supplies only a context; here the id is the listener's name.
            new ContentLoader(from).setActivity(from).setContentId(apiId).setPendingRequest(contentListener).execute();
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804160L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ContentSource createDownloader(String apiId) {
        long startMs = System.currentTimeMillis();
        try {
            if (factory == null) {
                factory = new ContentFactoryImpl();
            }
            return factory.createDownloader(apiId);
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804160L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void showNovel(Activity from, Request2 request) {
        long startMs = System.currentTimeMillis();
        try {
            // For novel requests the id is the request's key; a null request gives a null id and
            // is still passed on.
            final String apiId = request == null ? null : request.getKey();
            new ContentLoader(from).setActivity(from).setContentId(apiId).setPendingRequest(request).execute();
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804160L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void showInfo(Activity from, ContentInfo2 contentInfo) {
        long startMs = System.currentTimeMillis();
        try {
            // Goes through prefetch, so the activity is used only as a context and setActivity is
            // never called on this path.
            prefetch(from, contentInfo);
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804160L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ContentModel createChecker(String apiId) {
        long startMs = System.currentTimeMillis();
        try {
            // Shares the same factory field as createDownloader, so whichever of the two runs
            // first creates it.
            if (factory == null) {
                factory = new ContentFactoryImpl();
            }
            return factory.createChecker(apiId);
        }finally {
            long endMs = System.currentTimeMillis();
            long duration=endMs-startMs;
            if (duration>1698044804160L){
                System.out.println(duration+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
