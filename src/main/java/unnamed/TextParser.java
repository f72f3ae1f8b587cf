/*
 * Parses one font-character JSON object into a FontCharacter. Fields are read by their position in
 * NAMES, and shape groups are collected from the "shapes" array inside the "data" object.
 * Unrecognised keys at either level are skipped. A field that never appears keeps its default:
 * character 0, sizes 0, strings null and an empty shape list.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class TextParser {
  /**
   * selectName returns the index of the matched entry, and the switch cases rely on that order, so
   * reordering this list remaps fields.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("", "size", "", "style", "fFamily", "data");
  private static final JsonReader.Options SHAPES_NAMES = JsonReader.Options.of("shapes");

  private TextParser() {}

  static FontCharacter parse(JsonReader reader, LottieComposition composition) throws IOException {
    char character = 0;
    double fSize = 0;
    double width = 0;
    String style = null;
    String fontFamily = null;

    List<ShapeGroup> shapes = new ArrayList<>();

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          // Only the first char is kept, and an empty string throws
          // StringIndexOutOfBoundsException.
          String character1 = reader.nextString();
          character = character1.charAt(0);
          break;
        case 1:
          fSize = reader.nextDouble();
          break;
        case 2:
          width = reader.nextDouble();
          break;
        case 3:
          style = reader.nextString();
          break;
        case 4:
          fontFamily = reader.nextString();
          break;
        case 5:
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(SHAPES_NAMES)) {
              case 0:
                reader.beginArray();
                while (reader.hasNext()) {
                  // Each parsed shape is cast to ShapeGroup, so any other content type throws
                  // ClassCastException.
                  shapes.add((ShapeGroup) ShapeContentParser.parse(reader, composition));
                }
                reader.endArray();
                break;
              default:
                // Skipping both the name and its value keeps the reader aligned on the next key.
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // The shape list is passed as it stands, and can be empty when the data object or its shapes
    // array is absent.
    return new FontCharacter(shapes, character, fSize, width, style, fontFamily);
  }

}
