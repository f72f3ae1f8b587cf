package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** 按名称取 MMKV 存储 */
public class MmkvUtils {
    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
