package com.telmeno.core.base.common.ad;

/**
 * 广告入口路径：来源模块与广告场景
 */
public class SceneAdPath {
    /**
     * Both parts are fixed at construction and may be null.
     */
    private final String primaryPart;
    private final String secondaryPart;

    public SceneAdPath(String primaryPart, String secondaryPart) {
        this.primaryPart = primaryPart;
        this.secondaryPart = secondaryPart;
    }

    public String getPrimaryPart() {
        return primaryPart;
    }

    public String getSecondaryPart() {
        return secondaryPart;
    }
}
