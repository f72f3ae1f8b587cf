// Stand-in for the Sigmob ad SDK's WindNativeAdData: not the vendor's code; written from this app's calls.
package com.sigmob.windad.natives;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindAdError error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public int getAdPatternType() {
        return 2;
    }

    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int placeholderRes) {
        if (imageViews != null) {
            for (ImageView view : imageViews) {
                view.setBackgroundColor(Color.LTGRAY);
            }
        }
    }

    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }
}
