/*
 * Reads one shape item of an animation file and hands it to the parser for its type. parse scans
 * keys until it finds the type, noting a breaking-change number on the way. It then passes the
 * same reader, positioned after the type, to the matching parser and skips whatever keys that
 * parser leaves. An item without a type, or with an unknown type, yields null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeContentParser {

  /**
   * Selection indexes follow this order: index 0 is read as the type key and index 1 as the
   * breaking-change key.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "", ""
  );

  private ShapeContentParser() {
  }

  /**
   * Returns null if the shape item has no type.
   */
  @Nullable
  static ContentModel parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    // The value passed to the "el" parser when no breaking-change key appears before the type.
    int breakingChangeDefault = 2;

    String type = null;
    int breakingChange = breakingChangeDefault;

    reader.beginObject();
    // Stop reading names once the type has been found.
    find_ind: while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          type = reader.nextString();
          break find_ind;
        case 1:
          breakingChange = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // Reached when the loop ran out of keys without meeting a type key.
    if (type == null) {
      return null;
    }

    ContentModel model = null;
    switch (type) {
      case "gr":
        model = ShapeGroupParser3.parseShapeGroup(reader, composition);
        break;
      case "st":
        model = ShapeStrokeParser.parse(reader, composition);
        break;
      case "gs":
        model = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        model = ShapeFillParser.parse(reader, composition);
        break;
      case "gf":
        model = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        model = LayerParser.parse(reader, composition);
        break;
      case "sh":
        model = ShapeGroupParser.parse(reader, composition);
        break;
      case "el":
        model = ContentParser.parse(reader, composition, breakingChange);
        break;
      case "rc":
        model = ShapeContentParser2.parse(reader, composition);
        break;
      case "tm":
        model = TrimPathParser.parse(reader, composition);
        break;
      case "sr":
        model = PolystarShapeParser.parse(reader, composition);
        break;
      // Merge paths are still parsed, but the composition also records a warning.
      case "mm":
        model = MergePathsParser.parseMergePaths(reader);
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        model = ShapeTrimPathParser.parse(reader, composition);
        break;
      default:
        LottieLog.logInfo("Unknown shape type " + type);
    }

    // Drains the keys the chosen parser did not read, or all remaining keys for an unknown type,
    // so that endObject meets the object's end.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();
    return model;
  }
}
