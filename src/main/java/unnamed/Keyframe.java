/*
 * Holds one segment of a Lottie animation: the values at its start and end, the frame where it
 * starts and optionally ends, and its easing, given as one interpolator or as separate x and y
 * ones. Start and end progress are worked out lazily from the composition's start frame and
 * duration, then cached, and so are the unboxed int and float values. A keyframe built from a
 * single value has no composition, holds that value at both ends and covers the whole progress
 * range.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

    /**
     * Marks the float caches as not yet computed; a value that really equals it is simply unboxed
     * again on each call.
     */
    private static final float UNSET_FLOAT = -3987645.8f;

    /**
     * Marks the int caches as not yet computed, in the same way as the float marker.
     */
    private static final int UNSET_INT = 784923401;


    /**
     * Value at the start of this keyframe
     */
    @Nullable
    public final T startValue;

    /**
     * Value at the end of this keyframe
     */
    @Nullable
    public T endValue;

    /**
     * The start frame of this keyframe
     */
    public final float startFrame;

    /**
     * The end frame of this keyframe
     */
    @Nullable
    public Float endFrame;

    /**
     * Single easing curve, set only by the first and protected constructors.
     */
    @Nullable
    public final Interpolator interpolator;

    /**
     * Easing for the x axis, set only by the two-axis and protected constructors.
     */
    @Nullable
    public final Interpolator xInterpolator;

    @Nullable
    public final Interpolator yInterpolator;

    public PointF controlPoint1 = null;
    public PointF controlPoint2 = null;

    /**
     * Null only for the single-value keyframe, which makes the progress getters return fixed
     * bounds.
     */
    @Nullable
    private final LottieComposition composition;

    /**
     * Float.MIN_VALUE is the smallest positive float and marks "not yet computed"; once set, later
     * changes to startFrame or the composition are not seen.
     */
    private float cachedStartProgress = Float.MIN_VALUE;

    /**
     * Cached like the start progress, so assigning endFrame after the first getEndProgress call
     * has no effect on it.
     */
    private float endProgress = Float.MIN_VALUE;

    // caches
    private float cachedStartFloat = UNSET_FLOAT;
    private float cachedEndFloat = UNSET_FLOAT;
    private int cachedStartInt = UNSET_INT;
    private int cachedEndInt = UNSET_INT;

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame ) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Maps startFrame into composition progress; for example, composition start 0, 100 frames,
     * startFrame 25 gives 0.25.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (cachedStartProgress == Float.MIN_VALUE) {
            cachedStartProgress = (float) (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return cachedStartProgress;
    }

    /**
     * With a null endFrame the keyframe runs to the end, 1; otherwise it adds the span to the
     * start progress, so frames 25 to 75 of 100 give 0.25 + 0.5 = 0.75.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                final float startProgress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                endProgress = startProgress + durationProgress;
            }
        }
        return endProgress;
    }

    public float getStartValueFloat() {
        if (cachedStartFloat == UNSET_FLOAT) {
            // Throws ClassCastException if startValue is not a Float and NullPointerException if
            // it is null.
            cachedStartFloat = (Float) startValue;
        }
        return cachedStartFloat;
    }

    /**
     * Unboxes and caches endValue, so a non-Integer or null endValue throws, and later assignments
     * to endValue are not seen.
     */
    public int getEndValueInt() {
        if (cachedEndInt == UNSET_INT) {
            cachedEndInt = (Integer) endValue;
        }
        return cachedEndInt;
    }

    public float getEndValueFloat() {
        if (cachedEndFloat == UNSET_FLOAT) {
            cachedEndFloat = (Float) endValue;
        }
        return cachedEndFloat;
    }

    /**
     * True when no easing of either kind is set.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;

        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;

        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Holds one unchanging value; with no composition its progress spans 0 to 1.
     */
    public Keyframe( T value) {
        this.composition = null;

        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The range is half-open, so a boundary such as 0.75 belongs to the following keyframe only,
     * and progress 1 is outside a keyframe whose end progress is 1.
     */
    public boolean containsProgress(@FloatRange(from = 0, to = 1) float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public int getStartValueInt() {
        if (cachedStartInt == UNSET_INT) {
            cachedStartInt = (Integer) startValue;
        }
        return cachedStartInt;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
