// Stand-in for the Sigmob ad SDK's WindInterstitialAd: not the vendor's code; written from this app's calls.
package com.sigmob.windad.interstitial;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class WindInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdLoadSuccess(request.getPlacementId());
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        ready = false;
        handler.post(() -> {
            if (listener != null) {
                String id = request.getPlacementId();
                listener.onInterstitialAdPlayStart(id);
                listener.onInterstitialAdPlayEnd(id);
                listener.onInterstitialAdClosed(id);
            }
        });
    }

    public void destroy() {
    }
}
