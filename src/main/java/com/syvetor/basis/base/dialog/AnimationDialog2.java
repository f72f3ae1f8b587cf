package com.syvetor.basis.base.dialog;

import android.content.Context;

/**
 * 带进出场动画的对话框（指定主题）
 */
public abstract class AnimationDialog2 extends AnimationDialog {

    public AnimationDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
