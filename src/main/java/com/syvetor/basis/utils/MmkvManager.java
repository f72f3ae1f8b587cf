package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按 id 取得 MMKV 存储
 */
public class MmkvManager {
    private static final MmkvManager INSTANCE = new MmkvManager();

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    /**
     * MMKV.initialize must have run before this call, or mmkvWithID throws.
     */
    public MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
