/*
 * Parses one Lottie polystar shape from a JSON object. Keys may come in any order, and each
 * recognised key maps to one of ten shape properties. A PolystarShape is then built from whatever
 * was found; absent keys leave their property null, and hidden stays false. Animated values are
 * delegated to AnimatableValueParsers and PointValueParser, which receive the same composition.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class PolystarShapeReader {

  /**
   * Key table for selectName. Each entry's index is its case number in parse, so the order here
   * must match the switch.
   */
  private static final JsonReader.Options NAMES =
      JsonReader.Options.of(
          "", "", "", "", "",
          "", "", "",
          "", "");

  private PolystarShapeReader() {}

  static PolystarShape parse(
      JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    PolystarShape.Type type = null;
    FloatKeyframes points = null;
    KeyframeData<PointF, PointF> position = null;
    FloatKeyframes rotation = null;
    FloatKeyframes innerRadius = null;
    FloatKeyframes outerRadius = null;
    FloatKeyframes innerRoundedness = null;
    FloatKeyframes outerRoundedness = null;
    boolean hidden = false;

    // The reader must already be inside the object. The loop stops at the object's end without
    // consuming it, so the caller has to close it.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.nextInt());
          break;
        case 2:
          points = AnimatableValueParsers.parseFloatValue(reader, composition, false);
          break;
        case 3:
          position = PointValueParser.parse(reader, composition);
          break;
        case 4:
          rotation = AnimatableValueParsers.parseFloatValue(reader, composition, false);
          break;
        case 5:
          // Unlike the other float properties, both radii go through parseFloat rather than
          // parseFloatValue.
          outerRadius = AnimatableValueParsers.parseFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = AnimatableValueParsers.parseFloatValue(reader, composition, false);
          break;
        case 7:
          innerRadius = AnimatableValueParsers.parseFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = AnimatableValueParsers.parseFloatValue(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        // An unrecognised key is skipped together with its value, so parsing continues at the next
        // key.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // The constructor takes inner before outer for both radius and roundedness, which differs from
    // the key index order.
    return new PolystarShape(
        name, type, points, position, rotation, innerRadius, outerRadius, innerRoundedness,
        outerRoundedness, hidden);
  }
}
