/*
 * A blank spacer view whose measured height always equals the status bar height reported by
 * BarUtils; its width follows the parent's measure spec as usual.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarSpaceView extends View {
    public StatusBarSpaceView(Context context) {
        super(context);
    }

    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is ignored, so a layout_height set in XML has no effect. The width
        // comes from getDefaultSize: the spec size for AT_MOST and EXACTLY, and the suggested
        // minimum width for UNSPECIFIED.
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), BarUtils.getStatusBarHeight());
    }
}
