package com.telmeno.core.adcore.ad.loader.config;

/** 广告全局配置：各渠道同时加载的上限 */
public class GlobalConfigBean {
    public ChannelConcurrentConfig channelConcurrentConfig;

    public static class ChannelConcurrentConfig {
        /**
         * A limit missing from the config stays at 0.
         */
        public int ruleOneLimit;
        public int ruleTwoLimit;
        public int ruleThreeLimit;
        public int ruleFourLimit;
        public int ruleFiveLimit;
    }
}
