// Stand-in for the GDT ad SDK's UnifiedBannerView: not the vendor's code; written from this app's calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener listener;
    private boolean exposed;
    private int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(150);
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked();
            }
        });
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    /**
     * Stored but never acted on here; the real banner refreshes itself at this interval.
     */
    public void setRefresh(int seconds) {
        this.refresh = seconds;
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener != null) {
                listener.onADReceive();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            handler.post(() -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            });
        }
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

    /**
     * Win and loss reports are dropped here.
     */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
    }
}
