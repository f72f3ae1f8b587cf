package unnamed;

import android.view.animation.Interpolator;

public class FloatKeyframeValue extends InterpolatedKeyframeValue<Float> {
    public FloatKeyframeValue(Float start, Float end) {
        super(start, end);
    }

    @Override
    Float interpolate(Float start, Float end, float fraction) {
        return InterpolationUtils.lerp(start, end, fraction);
    }

    public FloatKeyframeValue(Float start, Float end, Interpolator interpolator) {
        super(start, end, interpolator);
    }
}
