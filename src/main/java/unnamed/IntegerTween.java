/*
 * Keyframe value for Integer endpoints; each frame's value comes from MathUtils.lerp applied to
 * the start value, the end value and the progress.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * Computes an interpolated value between two integers.
 */
public class IntegerTween extends InterpolatedKeyframeValue<Integer> {
  public IntegerTween(Integer startValue, Integer endValue, Interpolator interpolator) {
    super(startValue, endValue, interpolator);
  }

  public IntegerTween(Integer startValue, Integer endValue) {
    super(startValue, endValue);
  }

  /**
   * Receives the progress that the superclass supplies and hands it unchanged to the lerp call.
   */
  @Override Integer interpolate(Integer startValue, Integer endValue, float progress) {
    return MathUtils.lerp(startValue, endValue, progress);
  }
}
