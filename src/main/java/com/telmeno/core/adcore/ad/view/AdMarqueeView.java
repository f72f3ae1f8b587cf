package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告外框的跑马灯：沿边框转动的彩色描边
 */
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private int[] colors = {0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC};
    private int marqueeStyle;
    private int scrollSpeed = 2;
    private float angle;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke of 4dp; at density 3 this is 12px.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMarqueeStyle(int marqueeStyle) {
        this.marqueeStyle = marqueeStyle;
    }

    /** 单色描边（两端同色） */
    public void setSolidColors(int[] colors) {
        // The array is used as given, not copied. SweepGradient needs at least 2 colors, so pass
        // two entries of the same color for a solid stroke.
        this.colors = colors;
    }

    /** 渐变描边：first 为主色，second 为过渡色 */
    public void setGradientColors(int[] first, int[] second) {
        setColors(first, second);
    }

    public void setColors(int[] first, int[] second) {
        // first comes before second, so the gradient goes from the main colors to the transition
        // colors.
        int[] merged = new int[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        this.colors = merged;
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the rect edge, so the rect is inset by half the stroke to keep
        // it unclipped. 12px stroke → 6px inset.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Null positions spread the colors evenly around the center.
        Shader shader = new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, null);
        matrix.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRect(rect, paint);
        // The gradient turns scrollSpeed degrees per frame and wraps at 360. Speed 2 makes a full
        // turn in 180 frames.
        angle = (angle + scrollSpeed) % 360;
        // Schedules the next frame, so the view redraws continuously while it is drawn.
        postInvalidateOnAnimation();
    }
}
