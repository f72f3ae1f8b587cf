package com.telmeno.core.base.common.ad;

/**
 * 一次广告位请求：广告位 id 与所在场景
 */
public class SceneAdRequest {
    /**
     * Fixed at construction; scene and source are set later and stay null until then.
     */
    private final String posId;
    private String sceneId;
    private String adSource;

    public SceneAdRequest(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
