// Stand-in for the GDT ad SDK's RewardVideoAD: not the vendor's code; written from this app's calls.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener != null) {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /**
     * Grants the reward at once and closes; the SDK rewards only after enough viewing and closes
     * on user action.
     */
    public void showAD() {
        shown = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onADShow();
                listener.onADExpose();
                listener.onReward(new HashMap<String, Object>());
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }

    public boolean hasShown() {
        return shown;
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
}
