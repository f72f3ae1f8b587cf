// Stand-in for the Sigmob ad SDK's WindSplashAD: not the vendor's code; written from this app's calls.
package com.sigmob.windad.Splash;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WindSplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onSplashAdLoadSuccess(request.getPlacementId());
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows and closes at once; the SDK keeps the ad up until skipped or finished.
     */
    public void show(ViewGroup container) {
        ready = false;
        if (container != null) {
            FrameLayout view = new FrameLayout(container.getContext());
            view.setBackgroundColor(Color.DKGRAY);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(request.getPlacementId());
                listener.onSplashAdClose(request.getPlacementId());
            }
        });
    }

    public void destroy() {
    }
}
