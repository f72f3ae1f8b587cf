/*
 * Parses one JSON number into an Integer by reading it as a float through PointParsers,
 * multiplying by the scale and rounding to the nearest int; the private constructor leaves
 * INSTANCE as the only instance.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class IntegerParser implements ValueParser<Integer> {
  public static final IntegerParser INSTANCE = new IntegerParser();

  private IntegerParser() {
  }

  @Override
  public Integer parse(JsonReader reader, float scale) throws IOException {
    // Math.round on a float returns an int that is boxed; for example 2.4 at scale 2 gives 4.8,
    // which rounds to 5.
    return Math.round(PointParsers.parseFloat(reader) * scale);
  }
}
