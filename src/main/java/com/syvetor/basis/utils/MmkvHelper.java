package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按名称取得 MMKV 存储
 */
public final class MmkvHelper {
    private static final MmkvHelper INSTANCE = new MmkvHelper();

    private MmkvHelper() {
    }

    public static MmkvHelper getInstance() {
        return INSTANCE;
    }

    public MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
