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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** The drama page: a plain view naming the drama and episode the app handed it; resuming plays that episode. */
    public static class PageFragment extends Fragment {
        Widget widget;
        TextView label;
        private boolean started;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setBackgroundColor(Color.BLACK);
            label = new TextView(inflater.getContext());
            label.setTextColor(Color.WHITE);
            layout.addView(label);
            return layout;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget == null) {
                return;
            }
            if (started) {
                widget.event(false);
            } else {
                started = true;
                widget.play();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null) {
                widget.event(true);
            }
        }
    }

    private static class Widget implements IDPWidgetFactory.DramaWidget {
        private final PageFragment fragment = new PageFragment();
        private int index;
        private final DPWidgetDramaDetailParams params;

        Widget(int index, DPWidgetDramaDetailParams params) {
            this.index = index;
            this.params = params;
            fragment.widget = params != null && params.config != null ? this : null;
        }

        private Map<String, Object> map() {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", params.id);
            map.put("index", index);
            return map;
        }

        void play() {
            IDPDramaListener listener = params.config.listener;
            DPDrama drama = new DPDrama();
            drama.id = params.id;
            drama.index = index;
            Map<String, Object> map = map();
            if (listener != null && listener.isNeedBlock(drama, index, map)) {
                show(true);
                listener.showAdIfNeeded(drama, () -> MAIN.post(() -> start(listener, map)), map);
                return;
            }
            start(listener, map);
        }

        private void start(IDPDramaListener listener, Map<String, Object> map) {
            show(false);
            if (listener != null) {
                listener.onDPVideoPlay(map);
            }
        }

        void event(boolean pause) {
            IDPDramaListener listener = params.config.listener;
            if (listener != null && pause) {
                listener.onDPVideoPause(map());
            } else if (listener != null) {
                listener.onDPVideoContinue(map());
            }
        }

        private void show(boolean locked) {
            if (fragment.label != null) {
                fragment.label.setText("drama " + params.id + " episode " + index + (locked ? " locked" : " playing"));
            }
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
            if (fragment.widget != null && fragment.isResumed()) {
                play();
            }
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
            return new DPSdk.Widget(0, null);
        }

        @Override
        public Widget createNewsOneTab(DPWidgetNewsParams params) {
            return new DPSdk.Widget(0, null);
        }

        @Override
        public Widget createDraw(DPWidgetDrawParams params) {
            return new DPSdk.Widget(0, null);
        }

        @Override
        public DramaWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return new DPSdk.Widget(params != null ? params.index : 1, params);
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
