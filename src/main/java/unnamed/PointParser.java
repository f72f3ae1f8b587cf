/*
 * Reads a point from JSON, either wrapped in an array or as two bare numbers, keeps the first two
 * values and scales each as value / 100 * scale.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointParser implements ValueParser<FloatPoint> {
  public static final PointParser INSTANCE = new PointParser();

  private PointParser() {
  }

  @Override
  public FloatPoint parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;

    if (isArray) {
      reader.beginArray();
    }

    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();

    while (reader.hasNext()) {
      reader.skipValue();
    }

    if (isArray) {
      reader.endArray();
    }

    // For example, x 50 with scale 2 gives 50 / 100 * 2 = 1.0.
    return new FloatPoint(x / 100f * scale, y / 100f * scale);
  }
}
