// Stand-in for the Kuaishou (KS) ad/content SDK's KsTubePage: not the vendor's code; written from this app's calls.
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.ArrayList;
import java.util.List;

public class KsTubePage {
    private final Fragment fragment = new KsContentPage.PageFragment();

    KsTubePage() {
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void setPageInteractListener(InteractListener listener) {
    }

    public KsContentPage loadTubeContentPage(KSTubeChannelData channelData) {
        return new KsContentPage();
    }

    /**
     * Always answers an empty list; page and pageSize are ignored.
     */
    public void requestTube(int page, int pageSize, KSTubeLoadListener listener) {
        answer(new ArrayList<>(), listener);
    }

    /**
     * Gives bare entries with only the id set, skipping null ids.
     */
    public void requestTube(List<Long> tubeIds, KSTubeLoadListener listener) {
        List<KSTubeChannelData> tubes = new ArrayList<>();
        if (tubeIds != null) {
            for (Long id : tubeIds) {
                if (id != null) {
                    KSTubeChannelData data = new KSTubeChannelData();
                    data.tubeId = id;
                    tubes.add(data);
                }
            }
        }
        answer(tubes, listener);
    }

    private void answer(List<KSTubeChannelData> tubes, KSTubeLoadListener listener) {
        if (listener != null) {
            KSTubeResult result = new KSTubeResult();
            result.tubeList = tubes;
            KsLoadManager.MAIN.post(() -> listener.onSuccess(result));
        }
    }

    public interface InteractListener {
        void onTubeChannelClick(KSTubeChannelData channelData);

        boolean isNeedBlock(KsContentPage.ContentItem item);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    public interface RewardCallback {
        void onRewardArrived();

        void onRewardFail(int nextStep);
    }
}
