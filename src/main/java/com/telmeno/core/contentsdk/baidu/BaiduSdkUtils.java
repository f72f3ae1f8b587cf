/*
 * Static helpers for the Baidu package: they fetch the application context from the registered
 * LoaderModule and keep a persistent random id in a SharedPrefsStore.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import unnamed.SharedPrefsStore;

final class BaiduSdkUtils {

    /**
     * Throws on construction, so the class is used only through its static methods.
     */
    private BaiduSdkUtils() {
        throw new RuntimeException(
                BaiduSdkUtils.class.getSimpleName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    static Context getContext() {
        long time = System.currentTimeMillis();
        Context context = ModuleRegistry.getModule(LoaderModule.class).getApplicationContent();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810043L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    static String getOrCreateId() {
        long time = System.currentTimeMillis();
        // Opens the store under a fixed name and reads a fixed key; an id is created only when
        // that read comes back empty.
        SharedPrefsStore sp = new SharedPrefsStore(getContext(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String pid = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(pid)) {
            // A new id is a random UUID string with every occurrence of a fixed substring removed,
            // cut to its first 16 characters, then saved so later calls return it unchanged.
            pid = UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").substring(0,16);
            sp.saveString(StringDecoder.decode(new byte[]{},
                    new byte[]{}),pid);
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1698044810043L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pid;
    }




}
