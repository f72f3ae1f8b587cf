// Stand-in for the Meishu ad SDK's RewardVideoAd: not the vendor's code; written from this app's calls.
package com.meishu.sdk.core.ad.reward;

import android.os.Handler;
import android.os.Looper;

import com.meishu.sdk.core.loader.InteractionListener;

import java.util.HashMap;

public class RewardVideoAd {
    public static class AdData {
        public String getAderId() {
            return "";
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoAdListener listener;
    private final AdData data = new AdData();
    private InteractionListener interactionListener;

    public RewardVideoAd(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    public AdData getData() {
        return data;
    }

    /**
     * No video plays: exposure, reward with an empty map and close fire at once.
     */
    public void showAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdExposure();
                listener.onReward(new HashMap<String, Object>());
                listener.onAdClosed();
            }
        });
    }
}
