// Stand-in for the Pangle content (DP drama/news) SDK's IDPWidgetFactory: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    Widget createNewsTabs(DPWidgetNewsParams params);

    Widget createNewsOneTab(DPWidgetNewsParams params);

    DramaWidget createDramaDetail(DPWidgetDramaDetailParams params);

    Widget createDraw(DPWidgetDrawParams params);

    void requestDrama(List<Long> ids, DramaCallback callback);

    void requestAllDrama(int page, int count, boolean order, DramaCallback callback);

    interface Widget {
        Fragment getFragment();

        void refresh();

        void destroy();
    }

    interface DramaWidget extends Widget {
        void backRefresh();

        boolean canBackPress();

        void destroy();

        int getCurrentDramaIndex();

        void setCurrentDramaIndex(int index);

        void seekTo(long time);

        void refresh();

        void scrollToTop();
    }

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> list, Map<String, Object> info);
    }
}
