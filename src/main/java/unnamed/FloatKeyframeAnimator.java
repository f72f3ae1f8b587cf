/*
 * Animates a float value across a list of keyframes, building on KeyframeAnimation's tracking of
 * the current keyframe and its progress. Both the generic getValue path and the unboxed
 * getCurrentValue run through interpolate. That method first lets an installed value callback
 * supply the value, then falls back to MathUtils.lerp between the keyframe's start and end values.
 */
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
        // Takes the current keyframe and its interpolated progress from the base class, so the
        // result matches what getValue would give for the same state.
        return interpolate(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    float interpolate(Keyframe<Float> keyframe, float interpolatedKeyframeProgress) {
        // Both ends must be set, even when a value callback would supply the result, because the
        // check runs before the callback.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            // The callback gets the keyframe's frames and values, plus both the interpolated and
            // linear progress of this keyframe and the overall progress.
            Float value = valueCallback.getValueInternal(keyframe.startFrame,
                    keyframe.endFrame,
                    keyframe.startValue,
                    keyframe.endValue,
                    interpolatedKeyframeProgress,
                    getLinearCurrentKeyframeProgress(),
                    getProgress());
            // A null from the callback means no override, so the MathUtils.lerp result is used
            // instead.
            if (value != null) {
                return value;
            }
        }

        return MathUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), interpolatedKeyframeProgress);
    }
}
