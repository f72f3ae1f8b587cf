package unnamed;

import java.util.List;

public class ShapeKeyframeAnimation2 extends KeyframeAnimation<com.airbnb.lottie.model.content.l1I1> {
  private final com.airbnb.lottie.model.content.l1I1 tempShape;

  public ShapeKeyframeAnimation2(List<Keyframe<com.airbnb.lottie.model.content.l1I1>> keyframes) {
    super(keyframes);
    int numCurves = 0;

    com.airbnb.lottie.model.content.l1I1 initialShapeData = keyframes.get(0).startValue;
    if (initialShapeData != null) {
      numCurves = initialShapeData.lIii1i();
    }

    tempShape = new com.airbnb.lottie.model.content.l1I1(new float[numCurves], new int[numCurves]);
  }

  /**
   * @return The interpolated value. The same object is returned every time.
   */
  @Override
  com.airbnb.lottie.model.content.l1I1 getValue(Keyframe<com.airbnb.lottie.model.content.l1I1> keyframe, float keyframeProgress) {
    tempShape.l1I1(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return tempShape;
  }
}
