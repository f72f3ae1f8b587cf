package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 广点通（腾讯）广告平台：应用 id 取自该平台的广告源配置
 */
public class GDTSource extends AdSource {
    /** 平台名是应用的隐藏字符串之一，本构建中解码为空 */
    public static final String TYPE = "";

    @Override
    public String getSourceType() {
        return TYPE;
    }

    public String getAppId() {
        // Reads appId from this source's config on every call; nothing is kept here.
        return config().appId;
    }
}
