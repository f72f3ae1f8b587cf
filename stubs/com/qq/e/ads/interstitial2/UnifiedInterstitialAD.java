// Stand-in for the GDT ad SDK's UnifiedInterstitialAD: not the vendor's code; written from this app's calls.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        this.mediaListener = listener;
    }

    public void loadAD() {
        postLoaded();
    }

    public void loadFullScreenAD() {
        postLoaded();
    }

    /**
     * Always succeeds; the SDK may call onNoAD instead.
     */
    private void postLoaded() {
        handler.post(() -> {
            if (listener != null) {
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void show(Activity activity) {
        postShown();
    }

    public void showFullScreenAD(Activity activity) {
        postShown();
    }

    /**
     * Opens and closes in one go; the SDK closes when the user does.
     */
    private void postShown() {
        handler.post(() -> {
            if (listener != null) {
                listener.onADOpened();
                listener.onADExposure();
            }
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            if (listener != null) {
                listener.onADClosed();
            }
        });
    }

    public int getECPM() {
        return 100;
    }

    public String getECPMLevel() {
        return "100";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
    }
}
