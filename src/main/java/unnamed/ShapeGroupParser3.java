/*
 * Reads one JSON object from a JsonReader into a Lottie ShapeGroup with a name, a hidden flag and
 * a list of content items. Field names are matched through FIELD_NAMES by index, and the items
 * array is handed element by element to ShapeContentParser.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupParser3 {

  /**
   * Index order matters: 0 is the name, 1 the hidden flag, 2 the items array.
   */
  private static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("", "", "");

  /**
   * Only the static parse method is meant to be used.
   */
  private ShapeGroupParser3() {}

  static com.airbnb.lottie.model.content.ShapeGroup parseShapeGroup(
      JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
    String name = null;
    List<com.airbnb.lottie.model.content.ContentModel> items = new ArrayList<>();
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          hidden = reader.nextBoolean();
          break;
        case 2:
          reader.beginArray();
          while (reader.hasNext()) {
            com.airbnb.lottie.model.content.ContentModel newItem =
                ShapeContentParser.parse(reader, composition);
            // Elements the content parser returns as null are dropped, so the list may be shorter
            // than the array.
            if (newItem != null) {
              items.add(newItem);
            }
          }
          reader.endArray();
          break;
        default:
          // Unknown fields are skipped so the reader stays aligned; a missing name stays null and
          // hidden stays false.
          reader.skipValue();
      }
    }

    return new com.airbnb.lottie.model.content.ShapeGroup(name, items, hidden);
  }
}
