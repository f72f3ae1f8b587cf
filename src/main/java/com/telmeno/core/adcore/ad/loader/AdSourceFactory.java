package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.DefaultAdSource;

import java.util.HashMap;
import java.util.Map;

/**
 * 按平台标识创建广告源；各平台在接入时登记其实现类
 */
public class AdSourceFactory {
    private static final Map<String, Class<? extends AdSource>> SOURCES = new HashMap<>();

    static {
        register(DefaultAdSource.TYPE, DefaultAdSource.class);
    }

    public static void register(String sourceType, Class<? extends AdSource> cls) {
        // Registering a type again replaces the earlier class for it.
        SOURCES.put(sourceType, cls);
    }

    /** 没有登记该平台时返回 null */
    public static AdSource createSource(String sourceType) {
        Class<? extends AdSource> cls = SOURCES.get(sourceType);
        if (cls == null) {
            return null;
        }
        try {
            // This needs a public no-argument constructor. Any failure to build the instance gives
            // null, the same as an unregistered type.
            return cls.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
