package unnamed;

/**
 * Adds the static value to the integer interpolated between the frame's start and end values.
 */
public class IntegerValueCallback extends ValueCallback<Integer> {

  public Integer getStaticValue(Keyframe2<Integer> keyframe) {
    if (value == null) {
      throw new IllegalArgumentException("You must provide a static value in the constructor , " +
          "call setValue, or override getValue.");
    }
    return value;
  }

  @Override public Integer getValue(Keyframe2<Integer> frame) {
    int interpolatedValue = MathUtils.lerp(frame.getStartValue(),
        frame.getEndValue(), frame.getEndProgress());
    int staticValue = getStaticValue(frame);
    return interpolatedValue + staticValue;
  }
}
