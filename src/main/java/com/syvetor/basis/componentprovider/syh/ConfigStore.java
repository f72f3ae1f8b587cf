package com.syvetor.basis.componentprovider.syh;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * 配置JSON的存取
 */
public class ConfigStore {
    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析已保存的配置JSON，失败时返回null
     */
    public static ConfigData getConfig() {
        String json = loadConfigJson();
        ConfigData config = null;
        try {
            config = JSON.parseObject(json, ConfigData.class);
        } catch (Exception e) {
        }

        return config;
    }

    /**
     * 保存配置JSON
     */
    public static void saveConfigJson(String json) {
        MMKV store = MmkvManager.getInstance().getMmkv(storeId);
        if (store != null) {
            store.encode(storeKey, json);
        }
    }

    /**
     * 读取已保存的配置JSON，没有时返回空字符串
     */
    public static String loadConfigJson() {
        MMKV store = MmkvManager.getInstance().getMmkv(storeId);
        if (store != null) {
            return store.decodeString(storeKey, "");
        }
        return "";
    }
}
