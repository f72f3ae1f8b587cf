/*
 * Reads a shape group from a Lottie JSON reader and returns the last nested item that parsed into
 * a shape, or null if none did. parse walks the outer object, and for the field at SHAPE_NAMES
 * index 0 it reads each nested item through parseShapeItem. parseShapeItem builds a shape with
 * ShapeDataParser only when its ITEM_NAMES index 0 field read as 0. Fields outside the option
 * lists go to lilIii and then lllIll1ill.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser2 {

    private static final JsonReader.li1llI1ll SHAPE_NAMES = JsonReader.li1llI1ll.li1llI1ll("");
    private static final JsonReader.li1llI1ll ITEM_NAMES = JsonReader.li1llI1ll.li1llI1ll("", "");

    @Nullable
    static com.airbnb.lottie.model.content.li1llI1ll parse(JsonReader reader, com.airbnb.lottie.ll1l11l composition)
            throws IOException {
        com.airbnb.lottie.model.content.li1llI1ll shape = null;

        while (reader.lIilIlI1()) {
            switch (reader.Iil1liIIi(SHAPE_NAMES)) {
                case 0:
                    reader.l1I1();

                    while (reader.lIilIlI1()) {
                        com.airbnb.lottie.model.content.li1llI1ll newShape = parseShapeItem(reader, composition);

                        // 保留最后一个解析成功的结果
                        if (newShape != null) {
                            shape = newShape;
                        }
                    }

                    reader.l11i();
                    break;
                default:
                    reader.lilIii();
                    reader.lllIll1ill();
            }
        }

        return shape;
    }

    @Nullable
    private static com.airbnb.lottie.model.content.li1llI1ll parseShapeItem(JsonReader reader, com.airbnb.lottie.ll1l11l composition)
            throws IOException {
        com.airbnb.lottie.model.content.li1llI1ll shape = null;
        // Order matters: the index 1 field is parsed only if the index 0 field came earlier in the
        // same item and read as 0. Otherwise it goes to lllIll1ill and the item yields null.
        boolean typeMatches = false;

        reader.i1l111II();

        while (reader.lIilIlI1()) {
            switch (reader.Iil1liIIi(ITEM_NAMES)) {
                case 0:
                    typeMatches = reader.i11IIllIi1() == 0;
                    break;
                case 1:
                    if (typeMatches) {
                        shape = new com.airbnb.lottie.model.content.li1llI1ll(ShapeDataParser.parse(reader, composition));
                    } else {
                        reader.lllIll1ill();
                    }
                    break;
                default:
                    reader.lilIii();
                    reader.lllIll1ill();
            }
        }

        reader.ll1l11l();

        return shape;
    }
}
