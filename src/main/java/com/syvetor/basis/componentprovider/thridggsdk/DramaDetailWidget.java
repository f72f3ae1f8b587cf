package com.syvetor.basis.componentprovider.thridggsdk;

import androidx.fragment.app.Fragment;

/**
 * 短剧详情（播放）页：内容 SDK 的详情组件
 */
public interface DramaDetailWidget {
    void backRefresh();

    boolean canBackPress();

    void destroy();

    int getCurrentDramaIndex();

    /**
     * The caller adds this fragment to its own container.
     */
    Fragment getFragment();

    void seekTo(int position, long time);

    void refresh();

    void scrollToTop();

    void setCurrentDramaIndex(int index);
}
