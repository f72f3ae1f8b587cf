package com.telmeno.core.adcore.ad.loader.config;

/**
 * 一个广告平台的接入参数
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        // appKey and appSecret are left out, so logging this object does not print them.
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + "}";
    }
}
