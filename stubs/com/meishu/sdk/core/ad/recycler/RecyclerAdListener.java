// Stand-in for the Meishu ad SDK's RecyclerAdListener (native ads): not the vendor's code; written from this app's calls.
package com.meishu.sdk.core.ad.recycler;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> adDatas);

    void onAdExposure();

    void onAdClosed();

    void onAdError();
}
