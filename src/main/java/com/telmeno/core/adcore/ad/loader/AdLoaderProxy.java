package com.telmeno.core.adcore.ad.loader;

/**
 * 优先级为 0 的外层加载链，包着实际的加载链（target）
 */
public class AdLoaderProxy extends AdDispatcher {
    private final AdDispatcher target;

    public AdLoaderProxy(AdDispatcher target) {
        // Priority 0, and the chain starts at the target's first loader. A null target leaves the
        // chain with no first loader.
        super(0, target != null ? target.firstLoader : null);
        this.target = target;
    }

    public AdDispatcher getTarget() {
        return target;
    }
}
