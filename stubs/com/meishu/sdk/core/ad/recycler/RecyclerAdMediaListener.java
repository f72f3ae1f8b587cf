// Stand-in for the Meishu ad SDK's RecyclerAdMediaListener: not the vendor's code; written from this app's calls.
package com.meishu.sdk.core.ad.recycler;

public interface RecyclerAdMediaListener {
    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError();
}
