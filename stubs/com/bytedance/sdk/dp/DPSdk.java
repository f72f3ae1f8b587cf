// Stand-in for the Pangle content (DP drama/news) SDK's DPSdk: not the vendor's code; written from this app's calls.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DPSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final IDPWidgetFactory FACTORY = new Factory();

    private DPSdk() {
    }

    public static void init(Context context, String configName, DPSdkConfig config) {
    }

    public static void start(StartListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onStartComplete(true, "ready"));
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setBackgroundColor(Color.BLACK);
            return layout;
        }
    }

    private static class Widget implements IDPWidgetFactory.DramaWidget {
        private final Fragment fragment = new PageFragment();
        private int index;

        Widget(int index) {
            this.index = index;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void backRefresh() {
        }

        @Override
        public boolean canBackPress() {
            return true;
        }

        @Override
        public void destroy() {
        }

        @Override
        public int getCurrentDramaIndex() {
            return index;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            this.index = index;
        }

        @Override
        public void seekTo(long time) {
        }

        @Override
        public void refresh() {
        }

        @Override
        public void scrollToTop() {
        }
    }

    private static class Factory implements IDPWidgetFactory {
        @Override
        public Widget createNewsTabs(DPWidgetNewsParams params) {
            return new DPSdk.Widget(0);
        }

        @Override
        public Widget createNewsOneTab(DPWidgetNewsParams params) {
            return new DPSdk.Widget(0);
        }

        @Override
        public DramaWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return new DPSdk.Widget(params != null ? params.index : 1);
        }

        @Override
        public void requestDrama(List<Long> ids, DramaCallback callback) {
            List<DPDrama> dramas = new ArrayList<>();
            if (ids != null) {
                for (Long id : ids) {
                    if (id != null) {
                        DPDrama drama = new DPDrama();
                        drama.id = id;
                        dramas.add(drama);
                    }
                }
            }
            answer(dramas, callback);
        }

        @Override
        public void requestAllDrama(int page, int count, boolean order, DramaCallback callback) {
            answer(new ArrayList<>(), callback);
        }

        private void answer(List<DPDrama> dramas, DramaCallback callback) {
            if (callback != null) {
                MAIN.post(() -> callback.onSuccess(dramas, new HashMap<>()));
            }
        }
    }
}
