/*
 * Checks whether a class named by a decoded string can be loaded and, if it can, reports the
 * string returned by one of its static no-argument methods, as one link in a chain of
 * DebugCheckBase checks. Each tag getter returns its own decoded string. runCheck uses the
 * fallback tag for both the missing report and the value report, and the report tag for the
 * completion report. A class that cannot be loaded ends the check after reportMissing, so
 * reportDone runs only when the class loads.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.InvocationTargetException;

final class ReflectiveMethodCheck extends DebugCheckBase {
    /**
     * Hands the next check in the chain to DebugCheckBase.
     */
    ReflectiveMethodCheck(DebugCheckBase next) {
        super(next);
    }

    @Override
    String getReportTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803943L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    String getMethodName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803943L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    String getFallbackTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803943L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public void runCheck(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Class<?> cls;
        try {
            // If the class cannot be found, the catch reports it as missing with the fallback tag
            // and returns early, so reportDone is skipped.
            cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (ClassNotFoundException unused) {
            reportMissing(getFallbackTag());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044803943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Read the value through a static no-argument method of the found class
        try {
            // getDeclaredMethod looks only at methods the class itself declares, not inherited
            // ones; for a static method, invoke ignores the cls receiver, and the result is cast
            // to String before it is reported.
            String str = (String) cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(cls, new Object[0]);
            reportValue(getFallbackTag(), str);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
        reportDone(getReportTag());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803943L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
