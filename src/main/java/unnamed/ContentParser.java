/*
 * Reads one JSON object from a Lottie stream into an illIIl, collecting a name, a point keyframe
 * animation, a size value and two flags, and skipping any field it does not recognise.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ContentParser {
  private ContentParser() {
  }

  /**
   * Each option's position is the index selectName returns, so the order here must match case 0 to
   * case 4 below.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "");

  static com.airbnb.lottie.model.content.illIIl parse(
      JsonReader reader,  LottieComposition composition, int d)
      throws IOException {
    // The caller's d seeds the hidden flag, and a field in the object replaces it; in both places
    // the value 3 means hidden.
    boolean hidden = d == 3;
    String name = null;
    KeyframeData<PointF, PointF> position = null;
    PointKeyframeAnimation2 size = null;
    boolean reversed = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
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
          reversed = reader.nextBoolean();
          break;
        case 4:
          hidden = reader.nextInt() == 3;
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // Any field absent from the object stays null or false.
    return new com.airbnb.lottie.model.content.illIIl(name, position, size, hidden, reversed);
  }
}
