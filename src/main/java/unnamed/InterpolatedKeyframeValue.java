/*
 * Supplies a ValueCallback result by easing the frame's interpolation progress through an
 * Interpolator. The eased value is passed, with the fixed start and end values, to the subclass's
 * interpolate method.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

abstract class InterpolatedKeyframeValue<T> extends ValueCallback<T> {
    private final T endValue;
    private final Interpolator interpolator;
    private final T startValue;

    InterpolatedKeyframeValue(T startValue, T endValue) {
        // Without an explicit interpolator a LinearInterpolator is used, so progress reaches
        // interpolate unchanged.
        this(startValue, endValue, new LinearInterpolator());
    }

    InterpolatedKeyframeValue(T startValue, T endValue, Interpolator interpolator) {
        super();
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
    }

    abstract T interpolate(T startValue, T endValue, float progress);

    @Override
    public T getValue(Keyframe2<T> frameInfo) {
        float progress = this.interpolator.getInterpolation(frameInfo.getInterpolation());
        return this.interpolate(this.startValue, this.endValue, progress);
    }
}
