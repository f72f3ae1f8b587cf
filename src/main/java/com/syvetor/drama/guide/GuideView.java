/*
 * Draws a dark mask over its children with a rounded hole that animates from the full screen down
 * onto a target view taken from a DramaHolderBUIDone, and reports each tap as inside or outside
 * that target. Callers set the holder first, which records the target's bounds in screen
 * coordinates. They then call show, which starts a 350 ms animator whose updates move the hole and
 * trigger a redraw. The mask is drawn in dispatchDraw after the children, and touch handling
 * compares raw screen coordinates with the same recorded bounds.
 */
package com.syvetor.drama.guide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;

import unnamed.DramaHolderBUIDone;

public class GuideView extends FrameLayout {

    private final int screenWidth;
    private final int screenHeight;
    private DramaHolderBUIDone dramaHolder;
    private ValueAnimator animator;
    private final Paint maskPaint;
    /**
     * Current hole edges, interpolated by updateHole; they start as the full screen, the same
     * rectangle that progress 0 produces.
     */
    private float holeLeft, holeTop, holeRight, holeBottom;
    /**
     * Target bounds in screen coordinates; they stay 0 until setDramaHolder finds a target with a
     * non-zero size.
     */
    private float targetLeft, targetTop, targetRight, targetBottom;
    /**
     * Set on ACTION_DOWN so that ACTION_UP knows where the gesture began.
     */
    private boolean touchedOutside = false;
    /**
     * Null when the target had no size, which turns off mask drawing entirely.
     */
    private int[] targetLocation;
    private ClickListener clickListener;

    public GuideView(@NonNull Context context) {
        this(context, null);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenHeight = ScreenUtils.getAppScreenHeight();
        screenWidth = ScreenUtils.getAppScreenWidth();
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setColor(0xD9000000);
        holeLeft = 0;
        holeTop = 0;
        holeRight = screenWidth;
        holeBottom = screenHeight;
    }

    /**
     * Returns the view's on-screen location, or null if it has no size yet.
     */
    private int[] locateTarget(View targetView) {
        int[] location = new int[2];
        int width = targetView.getWidth();
        int height = targetView.getHeight();
        if (width > 0 && height > 0) {
            targetView.getLocationOnScreen(location);
        } else {
            return null;
        }
        return location;
    }

    public void setDramaHolder(DramaHolderBUIDone holderBUI) {
        this.dramaHolder = holderBUI;
        targetLocation = locateTarget(holderBUI.targetView);
        // A null location leaves any earlier target bounds unchanged.
        if (targetLocation != null) {
            targetLeft = targetLocation[0];
            targetTop = targetLocation[1];
            View targetView = holderBUI.targetView;
            int targetWidth = targetView.getWidth();
            int targetHeight = targetView.getHeight();
            // Right and bottom are exclusive edges, so a 200 px wide target at x 100 spans 100 to
            // 300.
            targetRight = targetLocation[0] + targetWidth;
            targetBottom = targetLocation[1] + targetHeight;
        }
    }

    public void show() {
        if (dramaHolder != null) {
            // Posted to the target's message queue so the animation starts on a later pass of the
            // UI thread rather than inside this call.
            dramaHolder.targetView.post(this::startAnimation);
        }
    }

    private void startAnimation() {
        // The animator is built once and restarted on later show calls.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(350);
            animator.addUpdateListener(anim -> {
                updateHole(anim);
            });
        }
        animator.start();
    }

    private void updateHole(ValueAnimator anim) {
        float progress = (Float) anim.getAnimatedValue();
        // Left and top move linearly from 0 to the target, while right and bottom move from the
        // screen edge to the target. For example, targetLeft 100, targetRight 300 and screenWidth
        // 1000 at progress 0.5 give holeLeft 50 and holeRight 650.
        holeLeft = targetLeft * progress;
        holeTop = targetTop * progress;
        holeRight = targetRight + (screenWidth - targetRight) * (1 - progress);
        holeBottom = targetBottom + (screenHeight - targetBottom) * (1 - progress);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The mask is drawn after the children so it covers them.
        drawMask(canvas);
    }

    private void drawMask(Canvas canvas) {
        if (targetLocation == null) {
            return;
        }
        RectF bounds;
        // Falls back to the screen size when the canvas reports no dimensions.
        if (canvas.getWidth() != 0 && canvas.getHeight() != 0) {
            bounds = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        } else {
            bounds = new RectF(0f, 0f, screenWidth, screenHeight);
        }
        // The colour is reset here because the previous call left the paint transparent.
        maskPaint.setColor(0xD9000000);
        // The offscreen layer stops DST_IN from erasing whatever is drawn beneath this view;
        // restore composites the layer back.
        canvas.saveLayer(bounds, maskPaint);
        canvas.drawRect(bounds, maskPaint);
        maskPaint.setColor(Color.TRANSPARENT);
        // Under DST_IN, the fully transparent round rect multiplies the mask's alpha by zero
        // inside the hole and leaves it unchanged everywhere else.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        if (targetLocation != null) {
            float cornerRadius = dramaHolder.cornerRadius;
            RectF hole = new RectF(holeLeft, holeTop, holeRight, holeBottom);
            canvas.drawRoundRect(hole, cornerRadius, cornerRadius, maskPaint);
        }

        // Cleared so that the next frame's mask fill draws normally.
        maskPaint.setXfermode(null);
        canvas.restore();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getRawX();
                float downY = event.getRawY();
                // The comparisons are strict, so a point exactly on an edge counts as outside; raw
                // coordinates share the frame used by getLocationOnScreen.
                boolean inTargetArea = targetLeft < downX && downX < targetRight
                        && targetTop < downY && downY < targetBottom;
                if (inTargetArea) {
                    touchedOutside = false;
                    if (clickListener != null) {
                        // A down inside the target is reported at once, and the event then goes on
                        // to FrameLayout's own handling.
                        clickListener.onGuideClicked(false);
                    }
                } else {
                    touchedOutside = true;
                    // Consuming this down keeps the rest of the gesture, including ACTION_UP,
                    // coming to this view.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // An outside gesture is reported only on up, while an inside one was already
                // reported on down.
                if (touchedOutside && clickListener != null) {
                    clickListener.onGuideClicked(true);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * outside is true for a gesture that began outside the target and false for a down inside it.
     */
    interface ClickListener {
        void onGuideClicked(boolean outside);
    }
}
