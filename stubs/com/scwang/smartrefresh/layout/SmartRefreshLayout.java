// Stand-in for SmartRefreshLayout 1.x: a FrameLayout that lets the user pull its content down to refresh, hands that
// to its listener and springs back when finishRefresh is called.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The library's layout extends ViewGroup and adds load-more and nested scrolling; this stub only
 * pulls down to refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader refreshHeader;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private boolean dragging;
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        View view = header.getView();
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setVisibility(INVISIBLE);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            animateTo(0);
        }
        return this;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, old, newState);
        }
    }

    private View contentView() {
        View headerView = refreshHeader == null ? null : refreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) return child;
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None) break;
                float dy = ev.getY() - downY;
                View content = contentView();
                if (dy > touchSlop && !canScroll(content, -1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float moved = (ev.getY() - downY) / 2f;
                if (moved > 0) {
                    moveTo(moved);
                    setState(moved >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveTo(0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animateTo(triggerDistance);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else {
            setState(RefreshState.None);
            animateTo(0);
        }
    }

    private void moveTo(float value) {
        offset = value;
        View content = contentView();
        if (content != null) {
            content.setTranslationY(value);
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
            header.setTranslationY(value - header.getHeight());
        }
    }

    private void animateTo(final int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
                if (target == 0 && animation.getAnimatedFraction() >= 1f
                        && state == RefreshState.RefreshFinish) {
                    setState(RefreshState.None);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
