/*
 * Reads Lottie-style JSON into scaled points, RGB colors and floats. parsePoint peeks at the next
 * token and dispatches to a bare-number, array or object reader; each reader multiplies both
 * coordinates by the given scale. parseMultiplePoints applies it to an array of arrays. The
 * bare-number form leaves the enclosing array's closing bracket for its caller.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class PointParsers {
  /**
   * Position in this list selects the field: index 0 feeds x and index 1 feeds y in
   * parseObjectPoint.
   */
  private static final JsonReader.Options NAMES =
      JsonReader.Options.of("", "");

  private PointParsers() {}

  static PointF parsePoint(JsonReader reader, float scale) throws IOException {
    switch (reader.peek()) {
      case NUMBER:
        return parseNumberPoint(reader, scale);
      case BEGIN_ARRAY:
        return parseArrayPoint(reader, scale);
      case BEGIN_OBJECT:
        return parseObjectPoint(reader, scale);
      default:
        throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
    }
  }

  /**
   * Expects the reader to be inside an array already: it reads two numbers and skips the rest, but
   * leaves the closing bracket for the caller. For example, [3, 4, 0] with scale 2 gives (6, 8).
   */
  private static PointF parseNumberPoint(JsonReader reader, float scale) throws IOException {
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();
    while (reader.hasNext()) {
      reader.skipValue();
    }

    return new PointF(x * scale, y * scale);
  }

  /**
   * Each element must itself be an array, and the loop stops at the first non-array token. For
   * example, [[1,2],[3,4,5]] with scale 2 gives (2,4) and (6,8).
   */
  static List<PointF> parseMultiplePoints(JsonReader reader, float scale) throws IOException {
    List<PointF> points = new ArrayList<>();

    reader.beginArray();
    while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
      points.add(parsePoint(reader, scale));
      reader.endArray();
    }
    reader.endArray();

    return points;
  }

  /**
   * Components are floats from 0 to 1, scaled to 0 to 255 and truncated. Extra entries are skipped
   * and alpha is forced to opaque, so [0.5, 1, 0, 0.2] gives r 127, g 255, b 0 and alpha 255.
   */
  @ColorInt
  static int parseColor(JsonReader reader) throws IOException {
    reader.beginArray();
    int r = (int) (reader.nextDouble() * 255);
    int g = (int) (reader.nextDouble() * 255);
    int b = (int) (reader.nextDouble() * 255);
    while (reader.hasNext()) {
      reader.skipValue();
    }

    reader.endArray();
    return Color.argb(255, r, g, b);
  }

  /**
   * A missing key leaves its coordinate at 0; unknown keys are skipped together with their values.
   */
  private static PointF parseObjectPoint(JsonReader reader, float scale) throws IOException {
    float x = 0f;
    float y = 0f;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          x = parseFloat(reader);
          break;
        case 1:
          y = parseFloat(reader);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    return new PointF(x * scale, y * scale);
  }

  /**
   * Unlike parseNumberPoint, this consumes the whole array including its closing bracket.
   */
  private static PointF parseArrayPoint(JsonReader reader, float scale) throws IOException {
    reader.beginArray();
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();
    while (reader.peek() != JsonReader.Token.END_ARRAY) {
      reader.skipValue();
    }
    reader.endArray();
    return new PointF(x * scale, y * scale);
  }

  /**
   * Accepts a plain number, or an array whose first element is used, e.g. [3.5, 9] gives 3.5; any
   * other token throws.
   */
  static float parseFloat(JsonReader reader) throws IOException {
    JsonReader.Token token = reader.peek();
    switch (token) {
      case NUMBER:
        return (float) reader.nextDouble();
      case BEGIN_ARRAY:
        reader.beginArray();
        float val = (float) reader.nextDouble();
        while (reader.hasNext()) {
          reader.skipValue();
        }
        reader.endArray();
        return val;
      default:
        throw new IllegalArgumentException("Unknown value for token of type " + token);
    }
  }
}
