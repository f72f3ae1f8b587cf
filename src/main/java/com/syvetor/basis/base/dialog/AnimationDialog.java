package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 带淡入动画的对话框基类：子类给出布局并在 init 中绑定视图
 */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(@NonNull Context context) {
        this(context, 0);
    }

    public AnimationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            View content = window.getDecorView();
            content.setAlpha(0f);
            content.animate().alpha(1f).setDuration(200).start();
        }
    }

    @Override
    public void dismiss() {
        callDismiss();
    }

    /** 真正关闭对话框，子类可在此追加关闭后的动作 */
    protected void callDismiss() {
        super.dismiss();
    }
}
