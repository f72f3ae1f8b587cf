package com.telmeno.core.adcore.ad.loader;

/**
 * 广告位加载链上的一层：同一优先级的一组加载器（firstLoader 起），加载完成后按结果交给下一层
 */
public class AdDispatcher {
    public AdLoader firstLoader;
    /**
     * Configured layers carry their priority; AdFallbackLoader uses -1.
     */
    protected final int priority;
    /**
     * null ends the chain.
     */
    protected AdDispatcher next;
    protected boolean selected;
    protected boolean finished;
    protected boolean success;
    protected boolean skipped;
    protected boolean failed;
    /** 本层等待加载结果时是否用长等待 */
    protected boolean longWaitMode;

    public AdDispatcher(int priority, AdLoader firstLoader) {
        this.priority = priority;
        this.firstLoader = firstLoader;
    }

    public int getPriority() {
        return priority;
    }

    public AdDispatcher getNext() {
        return next;
    }

    public void setNext(AdDispatcher next) {
        this.next = next;
    }

    public boolean isLongWaitMode() {
        return longWaitMode;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public boolean isFailed() {
        return failed;
    }
}
