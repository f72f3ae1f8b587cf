// Stand-in for the Kuaishou (KS) ad/content SDK's KsNativeAd: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every text getter gives an empty string and the image list is empty, whereas a real ad carries
 * its fetched content.
 */
public class KsNativeAd {
    KsNativeAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public String getAdDescription() {
        return "";
    }

    public String getActionDescription() {
        return "";
    }

    public String getAdSource() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public int getInteractionType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        View view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        KsLoadManager.MAIN.post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
