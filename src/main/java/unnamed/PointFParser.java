/*
 * Parses a point from a Lottie JSON reader by delegating to PointParsers with the given scale.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  /**
   * The private constructor leaves INSTANCE as the only object.
   */
  private PointFParser() {}

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    return PointParsers.parsePoint(reader, scale);
  }
}
