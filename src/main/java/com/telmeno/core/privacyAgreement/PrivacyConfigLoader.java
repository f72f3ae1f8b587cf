/*
 * Caches a privacy text for a given input category, built from a bundled JSON asset, unless the
 * privacy prejudge step is already done or the category is empty. The asset read and parse run as
 * a background task through TaskExecutor, so the method returns before anything is stored. The
 * first PrivacyConfigBean whose categoryIn equals the argument is formatted with its categoryOut
 * and content, then written to an MMKV store under a decoded key. A missing asset leaves the cache
 * untouched, and errors during parsing or storing are printed and swallowed.
 */
package com.telmeno.core.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrivacyManager;
import com.telmeno.core.privacyAgreement.bean.PrivacyConfigBean;

import java.util.Iterator;

import unnamed.MmkvProvider;
import unnamed.TaskExecutor;

public class PrivacyConfigLoader {

    public static void cacheCategoryText(String categoryIn) {
        long currentTimeMillis = System.currentTimeMillis();
        // Once prejudge is done nothing is cached; a null or empty category also returns here,
        // which keeps categoryIn.equals below from running on null.
        if (PrivacyManager.getInstance().isPrejudgeDone() || TextUtils.isEmpty(categoryIn)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698044803967L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The prejudge check above runs on the calling thread, while everything inside this task
        // runs later on another thread.
        TaskExecutor.runAsync(() -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            String readAssets2String = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // readAssets2String gives null when the asset cannot be read, and then nothing is
            // parsed or stored.
            if (readAssets2String != null) {
                try {
                    Iterator it = JSON.parseArray(readAssets2String, PrivacyConfigBean.class).iterator();
                    while (true) {
                        if (it.hasNext()) {
                            PrivacyConfigBean privacyConfigBean = (PrivacyConfigBean) it.next();
                            // Null array entries are skipped, and the category match is exact and
                            // case-sensitive.
                            if (privacyConfigBean != null && categoryIn.equals(privacyConfigBean.categoryIn)) {
                                String text = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), privacyConfigBean.categoryOut, privacyConfigBean.content);
                                MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                                // Stopping at the first match means duplicate categories in the
                                // asset never overwrite the stored text.
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    // A malformed asset, a format error or a storage failure ends the task here
                    // without caching anything.
                    e.printStackTrace();
                }
                long elapsed2 = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed2 > 1698044803967L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            long elapsed2 = System.currentTimeMillis() - currentTimeMillis2;
            if (elapsed2 > 1698044803967L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803967L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
