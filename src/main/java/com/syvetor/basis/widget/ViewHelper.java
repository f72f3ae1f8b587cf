package com.syvetor.basis.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图显示隐藏
 */
public class ViewHelper {

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** 从父布局中移除 */
    public static void detach(View view) {
        // instanceof is false for a null parent, so a view that is already detached is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
