/*
 * Reads one merge-paths object from a Lottie JSON reader into a MergePaths, mapping option indices
 * 0, 1 and 2 to the name, the mode id and the hidden flag. Keys absent from the object leave null,
 * null and false.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MergePathsParser {
  private MergePathsParser() {}

  private static final JsonReader.Options NAMES = JsonReader.Options.of("", "mm", "");

  static MergePaths parseMergePaths(JsonReader reader) throws IOException {
    String name = null;
    MergePaths.MergePathsMode mode = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          mode = MergePaths.MergePathsMode.forId(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          // Unrecognized keys are skipped along with their values, so the reader stays positioned
          // on the next key.
          reader.skipName();
          reader.skipValue();
      }
    }

    return new MergePaths(name, mode, hidden);
  }
}
