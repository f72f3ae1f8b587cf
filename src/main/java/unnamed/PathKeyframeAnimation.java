/*
 * Interpolates a point along each keyframe's Path. Keyframe progress from 0 to 1 maps to that
 * fraction of the path length, and the position at that distance is returned. A registered value
 * callback can override the result, and a keyframe with no path yields its start value.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<PointF> {
  /**
   * Reused for every result, so callers receive the same mutable PointF each time and must copy it
   * to keep a value.
   */
  private final PointF currentPoint = new PointF();
  private final float[] pathPoint = new float[2];
  private final PathMeasure pathMeasure = new PathMeasure();

  public PathKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
    Path path = pathKeyframe.getPath();

    if (path == null) {
      return keyframe.startValue;
    }

    if (valueCallback != null) {
      PointF value = valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame,
          pathKeyframe.startValue, pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress, getProgress());
      if (value != null) {
        return value;
      }
    }

    // The path is re-measured only when the keyframe changes, so later frames within one keyframe
    // reuse the measurement.
    if (lastKeyframe != pathKeyframe) {
      pathMeasure.setPath(path, false);
      lastKeyframe = pathKeyframe;
    }

    float pathLength = pathMeasure.getLength();
    // For example, a path of length 200 at progress 0.25 gives the position at distance 50;
    // tangents are not requested.
    pathMeasure.getPosTan(pathLength * keyframeProgress, pathPoint, null);
    currentPoint.set(pathPoint[0], pathPoint[1]);

    return currentPoint;
  }

  private PathKeyframe lastKeyframe;
}
