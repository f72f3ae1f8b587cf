package com.telmeno.core.adcore.ad.source;

/**
 * 不依赖外部 SDK 的默认广告源
 */
public class DefaultAdSource extends AdSource {
    /**
     * The key registered in AdSourceFactory. Changing it changes the lookup key.
     */
    public static final String TYPE = "default";

    @Override
    public String getSourceType() {
        return TYPE;
    }
}
