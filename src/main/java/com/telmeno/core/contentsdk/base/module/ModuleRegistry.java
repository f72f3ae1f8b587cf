/*
 * Keeps one instance per module interface in a static map keyed by the interface's canonical name.
 * The static block fills the map once, on first class initialization, by trying to create each of
 * eight module classes by name through reflection. After that, getModule looks instances up, and
 * initAll is the only place here that calls init on them.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class ModuleRegistry {
    /**
     * Hashtable rejects null keys and values, which is why register skips a null module.
     */
    private static final Map<String, ContentModule> modules = new Hashtable<String, ContentModule>();

    /**
     * The stored object is returned as T through an unchecked cast, and an unregistered type
     * yields null.
     */
    public static <T extends ContentModule> T getModule(Class<T> type) {
        long startTime = System.currentTimeMillis();
        ContentModule module = modules.get(type.getCanonicalName());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) module;
    }

    /**
     * Tries moduleType first. If loading, instantiating or casting fails for any reason, it
     * retries with type plus a decoded suffix. If that also fails, nothing is stored and getModule
     * returns null for that interface.
     */
    private static void register(String type, String moduleType) {
        long startTime = System.currentTimeMillis();
        ContentModule module = null;
        try {
            module = (ContentModule) Class.forName(moduleType).newInstance();
        } catch (Exception e) {
            try {
                module = (ContentModule) Class.forName(type + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception e1) {
                module = null;
            }
        }
        if (module != null) {
            modules.put(type, module);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    static {
        register(ContextModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ActivityContentHandler.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(LoaderModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ContentLoader.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ContentHandler.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ContentModule2.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Visits modules in Hashtable order rather than registration order, so one module's init
     * cannot count on another having run first.
     */
    public static void initAll(Application application, ContentOptions options) {
        long startTime = System.currentTimeMillis();
        Iterator<Map.Entry<String, ContentModule>> it = modules.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ContentModule> kv = it.next();
            ContentModule module = kv.getValue();
            if (module != null) {
                module.init(application, options);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044810014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
