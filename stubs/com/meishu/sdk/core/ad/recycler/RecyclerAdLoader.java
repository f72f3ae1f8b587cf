// Stand-in for the Meishu ad SDK's RecyclerAdLoader (native ads): a load answers one plain image ad (no text, one
// empty image address); binding it to views counts as its exposure and a click on a bound view as its click.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class RecyclerAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RecyclerAdListener listener;

    public RecyclerAdLoader(Context context, String posId, RecyclerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never reports onAdError; the ad is made here without any network request.
     */
    public void loadAd() {
        handler.post(() -> listener.onAdLoaded(Collections.singletonList(new PlainAdData())));
    }

    public void destroy() {
    }

    private class PlainAdData implements RecyclerAdData {
        public String getTitle() {
            return "";
        }

        public String getContent() {
            return "";
        }

        public String[] getImgUrls() {
            return new String[]{""};
        }

        public String getIconUrl() {
            return "";
        }

        public String getFrom() {
            return "";
        }

        public int getInteractionType() {
            return 1;
        }

        public int getAdPatternType() {
            return 1;
        }

        public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                                 RecylcerAdInteractionListener interactionListener) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> interactionListener.onAdClicked());
            }
            listener.onAdExposure();
        }

        public void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener mediaListener) {
        }

        public void destroy() {
        }
    }
}
