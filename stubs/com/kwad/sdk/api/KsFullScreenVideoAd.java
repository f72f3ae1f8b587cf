// Stand-in for the Kuaishou (KS) ad/content SDK's KsFullScreenVideoAd: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public int getECPM() {
        return 100;
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No video opens; start, end and dismiss fire at once, unlike the real SDK's video page.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsLoadManager.MAIN.post(() -> {
            FullScreenVideoAdInteractionListener l = listener;
            if (l != null) {
                l.onVideoPlayStart();
                l.onVideoPlayEnd();
                l.onPageDismiss();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
