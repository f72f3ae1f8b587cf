/*
 * Reports whether a real ISupportService is registered in the ServiceLocator and, if one is, looks
 * up a PriorityUtils.SourceInfo entry by a decoded key and reports its value. An EmptyService from
 * the locator counts as missing: reportMissing runs with the fallback tag and the check returns
 * before reportDone. Otherwise reportDone runs with the report tag, whether or not a source entry
 * was found.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.PriorityUtils;
import com.telmeno.core.base.services.ISupportService;
import unnamed.ServiceLocator;

final class SupportServiceCheck extends DebugCheckBase {

    /**
     * Passes the linked check to DebugCheckBase, the same way the other checks build their chain.
     */
    SupportServiceCheck(DebugCheckBase previous) {
        super(previous);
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
        // An ISupportService.EmptyService instance is treated as no support service available.
        if (ServiceLocator.getInstance().getService(ISupportService.class) instanceof ISupportService.EmptyService) {
            reportMissing(getFallbackTag());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044803943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // findSourceInfo comes from DebugCheckBase; a null result only skips the value report, and
        // completion is still reported.
        PriorityUtils.SourceInfo ad = findSourceInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (ad != null) {
            reportValue(getFallbackTag(), ad.value);
        }
        reportDone(getReportTag());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803943L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
