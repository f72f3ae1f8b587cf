/*
 * A point keyframe that also holds a curved path from its start value to its end value. The path
 * is built once in the constructor from the source keyframe's control points.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class PathKeyframe extends Keyframe<PointF> {
  private final Keyframe<PointF> sourceKeyframe;

  private @Nullable Path path;

  public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
    super(
        composition,
        keyframe.startValue,
        keyframe.endValue,
        keyframe.interpolator,
        keyframe.xInterpolator,
        keyframe.yInterpolator,
        keyframe.startFrame,
        keyframe.endFrame
    );
    // The source is kept because the superclass constructor is not passed its control points, and
    // createPath reads them.
    this.sourceKeyframe = keyframe;
    createPath();
  }

  /**
   * Null when either point is missing or the two points are equal.
   */
  @Nullable Path getPath() {
    return path;
  }

  // Builds the path only when both points exist and differ.
  public void createPath() {
    // PointF.equals(x, y) compares the coordinates exactly.
    boolean singleValueCurve = endValue != null && startValue != null
        && startValue.equals(endValue.x, endValue.y);
    if (startValue == null || endValue == null || singleValueCurve) {
      return;
    }
    path = com.airbnb.lottie.utils.Utils.createPath(startValue, endValue, sourceKeyframe.controlPoint1, sourceKeyframe.controlPoint2);
  }
}
