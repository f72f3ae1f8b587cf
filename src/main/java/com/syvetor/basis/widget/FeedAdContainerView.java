package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * H5 页面上方承载信息流广告的容器
 */
public class FeedAdContainerView extends FrameLayout {
    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 放入一个广告容器，宽度不大于 0 时占满 */
    public void addAdContainer(int width, ViewGroup container) {
        // A container that already has a parent is skipped, since addView would throw for it.
        if (container.getParent() == null) {
            addView(container, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 广告容器移到页面给出的位置 */
    public void updateAdPosition(ViewGroup container, int x, int y, boolean hasEarAdView, boolean manualAdvertiseSign) {
        // Translation moves where the container is drawn without a new layout pass.
        container.setTranslationX(x);
        container.setTranslationY(y);
    }

    public void showAdContainer(ViewGroup container, boolean onlyEarbacks) {
        container.setVisibility(VISIBLE);
    }
}
