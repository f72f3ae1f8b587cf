/*
 * Reads one Lottie rectangle-shape JSON object field by field and builds a RectangleShape from it.
 * The reader must already be inside the object. The loop reads names until hasNext is false,
 * dispatches on the index that selectName returns for the five JSON_NAMES options, and skips any
 * other value. Fields missing from the JSON stay null, and hidden defaults to false.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Parses a RectangleShape from JSON.
 */
class ShapeContentParser2 {
  private ShapeContentParser2() {}

  /**
   * selectName returns an option's position in this list, so the order here must match the case
   * labels in parse.
   */
  private static final JsonReader.Options JSON_NAMES = JsonReader.Options.of(
      "", "", "", "", "");

  static RectangleShape parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    KeyframeData<PointF, PointF> position = null;
    PointKeyframeAnimation2 size = null;
    AnimatableFloatValue roundedness = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(JSON_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = AnimatablePointParser.parse(reader, composition);
          break;
        case 2:
          size = AnimatableValueParsers.parseGradientValue(reader, composition);
          break;
        case 3:
          roundedness = AnimatableValueParsers.parseFloat(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        // Unknown names have their values skipped so that the next name can be read.
        default:
          reader.skipValue();
      }
    }

    return new RectangleShape(name, position, size, roundedness, hidden);
  }
}
