/*
 * Reads one JSON object from a Lottie JsonReader and builds an lIilIlI1 from it. Each recognised
 * name fills the field whose position in jsonNames matches the switch case, and the result is
 * built from whatever fields were found.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.lIilIlI1;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeTrimPathParser {
    private ShapeTrimPathParser() {
    }

    /**
     * Position in this list decides the switch case, so reordering entries changes which field
     * each value fills.
     */
    private static final JsonReader.Options jsonNames = JsonReader.Options.of(
            "", "", "", "", "");

    static lIilIlI1 parse(JsonReader reader,
                                       LottieComposition composition) throws IOException {
        // Fields missing from the JSON keep these defaults, null or false, and are passed to the
        // constructor unchanged.
        String name = null;
        FloatKeyframes start = null;
        FloatKeyframes end = null;
        Layer offset = null;
        boolean hidden = false;
        while (reader.lIilIlI1()) {
            switch (reader.selectName(jsonNames)) {
                case 0:
                    name = reader.l11ili();
                    break;
                case 1:
                    start = AnimatableValueParsers.parseFloatValue(reader, composition, false);
                    break;
                case 2:
                    end = AnimatableValueParsers.parseFloatValue(reader, composition, false);
                    break;
                case 3:
                    offset = LayerParser.parse(reader, composition);
                    break;
                case 4:
                    hidden = reader.lIIIiiI();
                    break;
                default:
                    reader.lllIll1ill();
            }
        }
        return new lIilIlI1(name, start, end, offset, hidden);
    }
}
