/*
 * Reads the fields of one JSON object from a Lottie JsonReader into a ShapePath, choosing each
 * value by the name's index in OPTIONS. The fields are a string, an int, a point value and a
 * boolean. Fields that are absent keep null, 0, null and false.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser {

  private ShapeGroupParser() {}

  static JsonReader.Options OPTIONS = JsonReader.Options.of("", "", "", "");

  static ShapePath parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    int matchMode = 0;
    ShapeKeyframeAnimation anchorPoint = null;
    boolean hidden = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
          case 0:
          name = reader.nextString();
              break;
      case 1:
          matchMode = reader.nextInt();
          break;
      case 2:
        anchorPoint = AnimatableValueParsers.parsePointValue(reader, composition);
        break;
      case 3:
        hidden = reader.nextBoolean();
        break;
      default:
        // Names outside the four options go to the reader's lllIll1ill, so unknown keys don't stop
        // the loop.
        reader.lllIll1ill();
      }
    }

    return new ShapePath(
        name, matchMode,anchorPoint, hidden);
  }
}
