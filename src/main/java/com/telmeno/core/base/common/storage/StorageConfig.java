package com.telmeno.core.base.common.storage;

import android.content.Context;

import com.syvetor.basis.utils.AppContext;

import java.io.File;

/**
 * 本地存储目录
 */
public class StorageConfig {
    /** 图片缓存目录：应用缓存目录下的 image */
    public static String imageCacheDir = resolveImageCacheDir();

    private static String resolveImageCacheDir() {
        Context context = AppContext.getContext();
        // Resolved once at class load; null if AppContext has no context yet, and it is never
        // resolved again.
        return context != null ? new File(context.getCacheDir(), "image").getPath() : null;
    }
}
