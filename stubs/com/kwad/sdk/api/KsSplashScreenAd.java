// Stand-in for the Kuaishou (KS) ad/content SDK's KsSplashScreenAd: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        if (listener != null) {
            view.setOnClickListener(v -> listener.onAdClicked());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private boolean shown;

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown) {
                        shown = true;
                        listener.onAdShowStart();
                        // Ends after a fixed 1500 ms with nothing drawn; the real view shows the
                        // fetched splash ad.
                        KsLoadManager.MAIN.postDelayed(listener::onAdShowEnd, 1500);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
