package unnamed;

import java.util.List;

public class FloatKeyframeAnimator extends KeyframeAnimation<Float> {
    public FloatKeyframeAnimator(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    Float getValue(Keyframe<Float> keyframe, float interpolatedKeyframeProgress) {
        return interpolate(keyframe, interpolatedKeyframeProgress);
    }

    public float getCurrentValue() {
        return interpolate(getStartKeyframe(), getProgress());
    }

    float interpolate(Keyframe<Float> keyframe, float interpolatedKeyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            Float value = valueCallback.computeValue(keyframe.interpolator,
                    keyframe.startFrame,
                    keyframe.startValue,
                    keyframe.endValue,
                    interpolatedKeyframeProgress,
                    getStartProgress(),
                    getEndProgress());
            if (value != null) {
                return value;
            }
        }

        return MathUtils.lerp(keyframe.getStartValue(), keyframe.getEndValue(), interpolatedKeyframeProgress);
    }
}
