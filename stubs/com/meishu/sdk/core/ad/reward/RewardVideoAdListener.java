// Stand-in for the Meishu ad SDK's RewardVideoAdListener: not the vendor's code; written from this app's calls.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.Map;

public interface RewardVideoAdListener {
    void onAdLoaded(RewardVideoAd ad);

    void onAdReady(RewardVideoAd ad);

    void onVideoCached();

    void onAdExposure();

    void onReward(Map<String, Object> data);

    void onAdClosed();

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String message, int code);
}
