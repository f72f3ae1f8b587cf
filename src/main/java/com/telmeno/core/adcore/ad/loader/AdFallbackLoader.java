package com.telmeno.core.adcore.ad.loader;

/**
 * 兜底加载链：配置拉取失败时使用，不参与优先级统计
 */
public class AdFallbackLoader extends AdDispatcher {

    public AdFallbackLoader(AdLoader firstLoader) {
        // -1 sets the fallback chain apart from configured priority layers.
        super(-1, firstLoader);
    }
}
