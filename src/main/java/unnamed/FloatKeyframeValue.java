/*
 * Supplies float values for a keyframe in one of two modes, fixed at construction. The no-arg and
 * static-value constructors pick relative mode; the start/end constructors pick plain
 * interpolation. In relative mode, getValue takes MathUtils.lerp of the keyframe's own start and
 * end at its end progress and adds the static value. Otherwise it defers to the base class, with
 * interpolate supplying the float math.
 */
package unnamed;

import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

public class FloatKeyframeValue extends InterpolatedKeyframeValue<Float> {
    // 以静态值叠加（相对值）或在起止值间插值
    private final boolean relative;

    public FloatKeyframeValue(@NonNull Float staticValue) {
        super(null, null);
        // Relative mode needs a static value, and this constructor provides it right away through
        // setValue.
        relative = true;
        setValue(staticValue);
    }
    public FloatKeyframeValue() {
        super(null, null);
        // No static value is set here, so setValue must be called before getValue or
        // getStaticValue throws.
        relative = true;
    }

    public FloatKeyframeValue(Float start, Float end) {
        super(start, end);
        relative = false;
    }

    public FloatKeyframeValue(Float start, Float end, Interpolator interpolator) {
        super(start, end, interpolator);
        relative = false;
    }

    @Override
    Float interpolate(Float start, Float end, float fraction) {
        return MathUtils.lerp(start, end, fraction);
    }

    @Override
    public Float getValue(Keyframe2<Float> keyframe) {
        if (!relative) {
            return super.getValue(keyframe);
        }
        // Uses the keyframe's end progress rather than any passed-in fraction, then adds the
        // static value on top of the lerp result.
        return MathUtils.lerp(
                keyframe.getStartValue(),
                keyframe.getEndValue(),
                keyframe.getEndProgress()
        ) + getStaticValue(keyframe);
    }
    public Float getStaticValue(Keyframe2<Float> keyframe) {
        // Fails with an exception instead of returning null, so a relative instance with no value
        // stops on its first getValue.
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , " +
                    "call setValue, or override getValue.");
        }
        return value;
    }

}
