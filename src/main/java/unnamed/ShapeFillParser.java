/*
 * Reads a Lottie shape-fill JSON object into a ShapeFill. The caller must already have opened the
 * object, since the loop only reads names until hasNext is false. Each recognised name is matched
 * by its index in NAMES and fills one local; any other name has both key and value skipped.
 * Missing opacity becomes a single keyframe of 100, and fillType chooses the fill rule.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class ShapeFillParser {
  /**
   * The position of each name here fixes the case number in the switch below, so reordering them
   * changes which field each value lands in.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "fillEnabled", "", "");

  private ShapeFillParser() {
  }

  static ShapeFill parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    AnimatableTextProperties opacity = null;
    AnimatableColorValue color = null;
    boolean fillEnabled = false;
    // Defaults to 1, giving WINDING when the JSON has no fill type.
    int fillType = 1;
    boolean hidden = false;
    String name = null;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = AnimatableValueParsers.parseScaleValue(reader, composition);
          break;
        case 2:
          opacity = AnimatableValueParsers.parseTextValue(reader, composition);
          break;
        case 3:
          fillEnabled = reader.nextBoolean();
          break;
        case 4:
          fillType = reader.nextInt();
          break;
        case 5:
          hidden = reader.nextBoolean();
          break;
        default:
          // selectName gives -1 for an unlisted name, so unknown keys and their values are skipped
          // instead of breaking the parse.
          reader.skipName();
          reader.skipValue();
      }
    }

    if (opacity == null) {
      // A single keyframe of 100 stands in for a missing opacity, so the fill is drawn fully
      // opaque.
      opacity = new AnimatableTextProperties(Collections.singletonList(new Keyframe<Integer>(100)));
    }

    // Only 1 maps to WINDING; any other value, such as 2, gives EVEN_ODD.
    return new ShapeFill(name, hidden, fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD,
        color, opacity, fillEnabled);
  }
}
