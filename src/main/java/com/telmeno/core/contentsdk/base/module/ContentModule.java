/*
 * Defines the contract that content modules share: an application context, a numeric code, a name,
 * and an init step that ModuleRegistry.initAll calls with the application and options. BaseModule
 * builds on AbstractContentModule and supplies the code and name that the default implementations
 * in this package inherit.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

public interface ContentModule {
    Context getApplicationContent();

    int getCode();

    String codeName();

    void init(Application application, ContentOptions options);

    class BaseModule extends com.telmeno.core.contentsdk.base.module.AbstractContentModule{
        /**
         * Decodes the name again on each call instead of caching it.
         */
        @Override
        public String codeName() {
            long startTime = System.currentTimeMillis();
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810012L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        }

        /**
         * Returns Integer.MAX_VALUE for every BaseModule subclass that does not override it.
         */
        @Override
        public int getCode() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810012L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return Integer.MAX_VALUE;
        }
    }
}
