/*
 * Supplies this module's identity to the content module framework. codeName returns a fixed
 * decoded string and getCode returns the build's version code. Each method wraps its work in the
 * same elapsed-time check, which prints only when the measured cost passes a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.AbstractContentModule;
import com.telmeno.core.contentsdk.base.module.ContextModule;

public final class ContentBaseModule extends AbstractContentModule implements ContextModule {

    @Override
    public String codeName() {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        String result =StringDecoder.decode(new byte[]{}, new byte[]{});
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810003L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return result;
    }

    @Override
    public int getCode() {
        long startMillis;
        long cost;
        startMillis = System.currentTimeMillis();
        // Reads the compile-time constant from BuildConfig, so this returns 2232 until that
        // constant changes.
        int result = BuildConfig.VERSION_CODE;
        cost = System.currentTimeMillis() - startMillis;
        if (cost > 1698044810003L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{} ,new byte[]{})  );
        }
        return result;
    }
}
