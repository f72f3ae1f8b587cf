package com.syvetor.basis.widget;

import android.view.View;

/**
 * 视图显示隐藏
 */
public class ViewHelper {

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
