package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 带进出场动画的对话框：子类给出布局并在 init 中绑定视图
 */
public abstract class AnimationDialog extends Dialog {
    /**
     * The window's content frame, animated as a whole. It stays null until onCreate.
     */
    private View contentView;
    /**
     * True while the out animation runs, so a second dismiss() is ignored instead of restarting
     * the animation.
     */
    private boolean dismissing;

    public AnimationDialog(Context context) {
        super(context);
    }

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutResource();

    protected void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        contentView = findViewById(android.R.id.content);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every show so that a reopened dialog can be dismissed again.
        dismissing = false;
        AnimationSet in = getInAnimation();
        if (contentView != null && in != null) {
            contentView.startAnimation(in);
        }
    }

    /** 进场动画：由小放大并淡入 */
    protected AnimationSet getInAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(200);
        return set;
    }

    /** 出场动画：淡出 */
    protected AnimationSet getOutAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(150);
        return set;
    }

    @Override
    public void dismiss() {
        if (dismissing || !isShowing()) return;
        AnimationSet out = getOutAnimation();
        // With no view or no out animation, the dialog closes at once.
        if (contentView == null || out == null) {
            callDismiss();
            return;
        }
        dismissing = true;
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the window is removed after the animation callback returns, not inside
                // the draw pass that ended it.
                contentView.post(AnimationDialog.this::callDismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(out);
    }

    /**
     * Skips the animation and also the dismissing and isShowing checks.
     */
    public void dismissNoAnimation() {
        callDismiss();
    }

    /** 真正关闭对话框 */
    protected void callDismiss() {
        dismissing = false;
        super.dismiss();
    }
}
