/*
 * Animates GradientColor keyframes by interpolating into one GradientColor preallocated in the
 * constructor.
 */
package unnamed;

import java.util.List;

public class ShapeKeyframeAnimation2 extends KeyframeAnimation<com.airbnb.lottie.model.content.GradientColor> {
  private final com.airbnb.lottie.model.content.GradientColor tempShape;

  public ShapeKeyframeAnimation2(List<Keyframe<com.airbnb.lottie.model.content.GradientColor>> keyframes) {
    super(keyframes);
    int numCurves = 0;

    // Sizes the buffer from the first keyframe's start value, so the keyframe list must be
    // non-empty. A size of 3 gives arrays of length 3, and a null start value gives length 0.
    com.airbnb.lottie.model.content.GradientColor initialShapeData = keyframes.get(0).startValue;
    if (initialShapeData != null) {
      numCurves = initialShapeData.getSize();
    }

    tempShape = new com.airbnb.lottie.model.content.GradientColor(new float[numCurves], new int[numCurves]);
  }

  /**
   * @return The interpolated value. The same object is returned every time.
   */
  @Override
  com.airbnb.lottie.model.content.GradientColor getValue(Keyframe<com.airbnb.lottie.model.content.GradientColor> keyframe, float keyframeProgress) {
    tempShape.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return tempShape;
  }
}
