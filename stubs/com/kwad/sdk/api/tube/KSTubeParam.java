// Stand-in for the Kuaishou (KS) ad/content SDK's KSTubeParam: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api.tube;

public class KSTubeParam {
    private KSTubeParam() {
    }

    public static KSTubeParam obtain() {
        return new KSTubeParam();
    }

    /**
     * Every setter here stores nothing and returns this.
     */
    public KSTubeParam setFreeEpisodeCount(int count) {
        return this;
    }

    public KSTubeParam setUnlockEpisodeCount(int count) {
        return this;
    }

    public KSTubeParam setShowTitleBar(boolean show) {
        return this;
    }

    public KSTubeParam setUserId(String userId) {
        return this;
    }

    public KSTubeParam setUserName(String userName) {
        return this;
    }

    public KSTubeParam setDisableUnLockTipDialog(boolean disable) {
        return this;
    }

    public KSTubeParam setDisableAutoOpenPlayPage(boolean disable) {
        return this;
    }
}
