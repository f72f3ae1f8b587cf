/*
 * Produces integer values for a keyframe animation: the KeyframeAnimation base supplies the
 * current keyframe and its interpolated progress, and the value comes from an attached
 * ValueCallback when that callback yields one. Otherwise MathUtils.lerp is applied to the
 * keyframe's start and end integers with that progress.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation2 extends KeyframeAnimation<Integer> {
    public IntegerKeyframeAnimation2(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getCurrentValue() {
        return this.getInterpolatedValue(this.getCurrentKeyframe(), this.getInterpolatedCurrentKeyframeProgress());
    }

    /**
     * A non-null callback result always wins, and a null result falls back to lerp. Both keyframe
     * values must be non-null, or this throws IllegalStateException before the callback is
     * consulted.
     */
    int getInterpolatedValue(Keyframe<Integer> keyframe, float progress) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            ValueCallback<Integer> intCallback = this.valueCallback;
            if (intCallback != null) {
                Integer val = intCallback.getValueInternal(keyframe
                        .startFrame, keyframe.endFrame, keyframe
                        .startValue, keyframe.endValue, progress, this.getLinearCurrentKeyframeProgress(), this.getProgress());
                if (val != null) {
                    return val.intValue();
                }
            }

            return MathUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), progress);
        }

        throw new IllegalStateException("Missing values for keyframe.");
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float progress) {
        // Boxes the primitive result so the generic base class can use it.
        return Integer.valueOf(this.getInterpolatedValue(keyframe, progress));
    }
}
