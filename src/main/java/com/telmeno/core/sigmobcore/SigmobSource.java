package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory2;

/**
 * Sigmob 广告平台：应用 id 与 key 取自该平台的广告源配置，加载器由 AdLoaderFactory2 按广告类型建立
 */
public class SigmobSource extends AdSource {
    /** 平台名是应用的隐藏字符串之一，本构建中解码为空 */
    public static final String TYPE = "";

    @Override
    public String getSourceType() {
        return TYPE;
    }

    public String getAppId() {
        return config().appId;
    }

    public String getSigmobAppKey() {
        return config().appKey;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return AdLoaderFactory2.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
