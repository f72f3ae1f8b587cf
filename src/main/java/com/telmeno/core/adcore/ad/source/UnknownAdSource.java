package com.telmeno.core.adcore.ad.source;

import android.content.Context;

/**
 * 没有实现的广告源：占住位置，永远不可用
 */
public class UnknownAdSource extends AdSource {
    private final String sourceType;

    public UnknownAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    /**
     * Empty on purpose: ready stays false, so isReady never reports true.
     */
    @Override
    public void init(Context context, String appKey) {
    }
}
