package com.syvetor.basis.componentprovider.app;

import com.blankj.utilcode.util.CleanUtils;

/**
 * 本地存储：清理缓存目录
 */
public class StorageComponent {

    public void clearCache() {
        // Also clears the "http" cache that NetworkComponent puts under the cache directory.
        CleanUtils.cleanInternalCache();
    }
}
