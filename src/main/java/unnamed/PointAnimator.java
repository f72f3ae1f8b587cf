/*
 * Animates a point between keyframes, letting x and y advance with their own progress. A
 * registered value callback can supply the result instead.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointAnimator extends KeyframeAnimation<PointF> {

  /**
   * The same instance is returned on every call, so each call overwrites the previous result and
   * callers must copy a point they keep.
   */
  private final PointF tempPoint = new PointF();

  public PointAnimator(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  /**
   * Interpolates x and y with their own progress, reusing one point to avoid allocations.
   */
  @Override
  protected PointF getInterpolatedValue(Keyframe<PointF> keyframe, float keyframeProgress, float xProgress, float yProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    PointF startValue = keyframe.startValue;
    PointF endValue = keyframe.endValue;
    // A non-null callback result takes precedence over interpolation.
    if (valueCallback != null) {
      PointF value =
          valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue,
              keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }
    // Example: start (0,0), end (10,20), xProgress 0.5 and yProgress 0.25 give (5,5).
    tempPoint.set(
        startValue.x + (xProgress * (endValue.x - startValue.x)),
        startValue.y + (yProgress * (endValue.y - startValue.y)));
    return tempPoint;
  }

  @Override
  public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    // Plain keyframe animation moves both axes with the same progress.
    return getInterpolatedValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }
}
