/*
 * A Scroller whose every scroll animation runs for one configurable duration, whatever duration
 * the caller passes. Hand it to a pager or similar view to make it scroll at that fixed pace.
 */
package com.syvetor.basis.widget.viewPagerAnimation;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可修改动画播放时间
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Duration in milliseconds used by both startScroll overloads; defaults to 1500.
     */
    private int scrollDuration = 1500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    /**
     * The caller's duration argument is discarded, so only setScrollDuration changes how long a
     * scroll takes.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
