package com.syvetor.basis.base.dialog;

import android.content.Context;

/**
 * 带进出场动画的对话框（指定主题）
 */
public abstract class AnimationDialog2 extends AnimationDialog {

    public AnimationDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The 200 ms delay matches getInAnimation's duration. This runs on every show.
        getWindow().getDecorView().postDelayed(this::playBalanceAnimation, 200);
    }

    /** 进场动画后播放余额动画 */
    protected void playBalanceAnimation() {
    }
}
