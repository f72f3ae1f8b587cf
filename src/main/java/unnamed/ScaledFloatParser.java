/*
 * Reads one JSON number with PointParsers.parseFloat and multiplies it by the given scale, so 2.5
 * with scale 2 gives 5.0. One shared instance is exposed as INSTANCE.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ScaledFloatParser implements ValueParser<Float> {
  public static final ScaledFloatParser INSTANCE = new ScaledFloatParser();

  private ScaledFloatParser() {
  }

  @Override public Float parse(JsonReader reader, float scale) throws IOException {
    return PointParsers.parseFloat(reader) * scale;
  }
}
