package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory3;

/**
 * 快手广告平台：加载器由 AdLoaderFactory3 按广告类型建立
 */
public class KuaiShouSource extends AdSource {
    /** 平台名是应用的隐藏字符串之一，本构建中解码为空 */
    public static final String TYPE = "";

    @Override
    public String getSourceType() {
        return TYPE;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Passes itself and every argument unchanged to AdLoaderFactory3. Whatever that returns,
        // null included, goes straight to the caller.
        return AdLoaderFactory3.create(context, this, item, listener, params, sceneAdId);
    }
}
