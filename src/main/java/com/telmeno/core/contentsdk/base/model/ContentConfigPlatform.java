package com.telmeno.core.contentsdk.base.model;

/** 服务端配置的内容平台与其内容类型 */
public enum ContentConfigPlatform {
    /**
     * Several entries share one platform, e.g. CSJ_NOVEL, CSJ_VIDEO and CSJ_INFO all return the
     * CSJ value.
     */
    XIAOMAN(ContentPlatform.XIAOMAN),
    CSJ_NOVEL(ContentPlatform.CSJ),
    CSJ_VIDEO(ContentPlatform.CSJ),
    CSJ_INFO(ContentPlatform.CSJ),
    KS_VIDEO(ContentPlatform.KUAISHOU),
    KS_SHOP(ContentPlatform.KUAISHOU),
    BAIDU(ContentPlatform.BAIDU);

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
