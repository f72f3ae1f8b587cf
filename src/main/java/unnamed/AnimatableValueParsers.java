/*
 * Static helpers that read keyframe lists from a JsonReader through KeyframesParser and wrap them
 * in the matching animatable value type. Each helper chooses a ValueParser for its value kind and
 * a scale for KeyframesParser.parse. The scale is 1 for shapes, colors, scales, text and integers,
 * and DpUtils.dpScale() for points, gradients and dp floats. Only the gradient path passes true as
 * the final flag to KeyframesParser.parse; every other path passes false.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class AnimatableValueParsers {
  /**
   * Private so the class is used only through its static methods.
   */
  private AnimatableValueParsers() {
  }

  static AnimatableShapeValue parseShapeValue(JsonReader reader, com.airbnb.lottie.ll1l11l composition) throws IOException {
    // PointParser values are read with scale 1, so the shape data keeps its raw units.
    return new AnimatableShapeValue(parseKeyframes(reader, composition, PointParser.INSTANCE));
  }

  static ShapeKeyframeAnimation parsePointValue(
      JsonReader reader, com.airbnb.lottie.ll1l11l composition) throws IOException {
    // Unlike the shape values above, points are parsed with the dp scale.
    return new ShapeKeyframeAnimation(
        parseKeyframesScaled(reader, DpUtils.dpScale(), composition, PointValueParser.INSTANCE));
  }

  public static FloatKeyframes parseFloat(
      JsonReader reader, com.airbnb.lottie.ll1l11l composition) throws IOException {
    // Shorthand that always applies the dp scale; call parseFloatValue with isDp false for
    // unscaled floats.
    return parseFloatValue(reader, composition, true);
  }

  private static <T> List<Keyframe<T>> parseKeyframes(
      JsonReader reader, com.airbnb.lottie.ll1l11l composition, ValueParser<T> valueParser)
      throws IOException {
    // Fixed scale of 1 and final flag false; helpers that need another scale go through
    // parseKeyframesScaled.
    return KeyframesParser.parse(reader, composition, 1, valueParser, false);
  }

  public static FloatKeyframes parseFloatValue(
      JsonReader reader, com.airbnb.lottie.ll1l11l composition, boolean isDp)
      throws IOException {
    // With isDp false the scale is 1, so a keyframe value of 12 is handed on as 12 and not
    // multiplied by the dp scale.
    return new FloatKeyframes(parseKeyframesScaled(reader,
        isDp ? DpUtils.dpScale() : 1, composition, FloatParser.INSTANCE));
  }

  static AnimatableColorValue parseColorValue(JsonReader reader, com.airbnb.lottie.ll1l11l composition) throws IOException {
    return new AnimatableColorValue(parseKeyframes(reader, composition, DramaSource.COLOR_PARSER));
  }

  static AnimatableGradientValue parseGradientValue(JsonReader reader, com.airbnb.lottie.ll1l11l composition)
      throws IOException {
    // Calls KeyframesParser directly because this is the one case that combines the dp scale with
    // a final flag of true.
    return new AnimatableGradientValue(KeyframesParser.parse(reader, composition, DpUtils.dpScale(),
        PointFParser2.instance, true));
  }

  static AnimatableScaleValue parseScaleValue(JsonReader reader, com.airbnb.lottie.ll1l11l composition) throws IOException {
    return new AnimatableScaleValue(parseKeyframes(reader, composition, ScaleParser.INSTANCE));
  }

  static AnimatableTextValue parseTextValue(JsonReader reader, com.airbnb.lottie.ll1l11l composition)
      throws IOException {
    return new AnimatableTextValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
  }

  private static <T> List<Keyframe<T>> parseKeyframesScaled(
      JsonReader reader, float scale, com.airbnb.lottie.ll1l11l composition, ValueParser<T> valueParser)
      throws IOException {
    return KeyframesParser.parse(reader, composition, scale, valueParser, false);
  }

  static AnimatableIntegerValue parseIntKeyframes(JsonReader reader,
      com.airbnb.lottie.ll1l11l composition, int divideBy) throws IOException {
    // divideBy goes only to DividedIntParser; the scale passed to KeyframesParser stays 1.
    return new AnimatableIntegerValue(parseKeyframes(
        reader, composition, new DividedIntParser(divideBy)));
  }
}
