// Stand-in for the Meishu ad SDK's RewardVideoLoader: not the vendor's code; written from this app's calls.
package com.meishu.sdk.core.ad.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Context context, String posId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                RewardVideoAd ad = new RewardVideoAd(listener);
                listener.onAdLoaded(ad);
                listener.onAdReady(ad);
                listener.onVideoCached();
            }
        });
    }

    /**
     * Fixed here; the real loader reports the loaded ad's price.
     */
    public String eCPM() {
        return "100";
    }

    public void destroy() {
    }
}
