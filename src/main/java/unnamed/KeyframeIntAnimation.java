/*
 * Animates Integer keyframes. A value callback may override any frame's result, and otherwise the
 * two endpoints are blended with ColorInterpolator using progress clamped to 0..1.
 */
package unnamed;

import java.util.List;

public class KeyframeIntAnimation extends KeyframeAnimation<Integer> {

  public KeyframeIntAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    // Both endpoints are required, and a keyframe missing either one fails fast instead of
    // interpolating.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    if (valueCallback != null) {
      Integer value =
          valueCallback.getValueInternal(
              keyframe.startFrame,
              keyframe.endFrame,
              keyframe.startValue,
              keyframe.endValue,
              keyframeProgress,
              getLinearCurrentKeyframeProgress(),
              getInterpolatedCurrentKeyframeProgress());
      // A null from the callback falls through to the default interpolation.
      if (value != null) {
        return value;
      }
    }

    // Clamping keeps overshooting progress at the endpoints: 1.3 becomes 1 and yields endValue,
    // and -0.2 becomes 0 and yields startValue.
    return ColorInterpolator.interpolateColor(
        MathUtils.clamp(keyframeProgress, 0, 1),
        keyframe.startValue,
        keyframe.endValue);
  }

  public int getCurrentIntValue() {
    return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
  }

  @Override Integer getValue(Keyframe<Integer> keyframe, float alpha) {
    return getIntValue(keyframe, alpha);
  }
}
