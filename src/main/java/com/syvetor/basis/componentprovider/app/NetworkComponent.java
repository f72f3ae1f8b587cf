package com.syvetor.basis.componentprovider.app;

import android.net.http.HttpResponseCache;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * 网络：为 HTTP 请求装上磁盘缓存
 */
public class NetworkComponent {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    public synchronized void initNetwork() {
        // Installs once per process; synchronized so two callers cannot both install.
        if (HttpResponseCache.getInstalled() == null) {
            try {
                HttpResponseCache.install(new File(AppContext.getContext().getCacheDir(), "http"), CACHE_SIZE);
            } catch (IOException e) {
                // On failure it only logs, and requests then run without a disk cache.
                LogUtils.log(e.getMessage());
            }
        }
    }
}
