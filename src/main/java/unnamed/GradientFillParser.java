/*
 * Reads one gradient fill object from a Lottie JSON stream and builds a GradientFill from it.
 * parse walks the object's keys by their index in PROPERTY_NAMES, hands animated values to
 * AnimatableValueParsers and reads plain integers and flags itself, skipping unknown keys. The
 * color entry is a nested object whose point count has to be read before its keyframes, because
 * that count is passed into the keyframe parser. When no opacity is given, a constant keyframe of
 * 100 is used.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class GradientFillParser {

    /**
     * Each entry's position is the case number in parse's switch, so reordering entries changes
     * which branch handles which key.
     */
    private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "");
    private static final JsonReader.Options SUB_PROPERTY_NAMES = JsonReader.Options.of(
            "",
            "");

    private GradientFillParser() {
    }

    /**
     * The reader must already be inside the gradient object, since this loop never begins or ends
     * the outer object.
     */
    static GradientFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        GradientType gradientType = null;
        AnimatableGradientColorValue colorValue = null;
        PointKeyframeAnimation2 startPoint = null;
        PointKeyframeAnimation2 endPoint = null;
        AnimatableTextProperties opacity = null;
        Path.FillType fillType = Path.FillType.WINDING;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1: {
                    // Animated color
                    int colorPointCount = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(SUB_PROPERTY_NAMES)) {
                            case 0:
                                colorPointCount = reader.nextInt();
                                break;
                            case 1:
                                colorValue = AnimatableValueParsers.parseIntKeyframes(
                                        reader, composition, colorPointCount);
                                break;
                            // Unknown keys inside the color object are skipped whole, name and
                            // value, so the reader stays aligned for the next key.
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                }
                case 2:
                    opacity = AnimatableValueParsers.parseTextValue(reader, composition);
                    break;
                case 3:
                    // Only 1 selects LINEAR; any other integer, for example 2, gives RADIAL.
                    gradientType = (reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL);
                    break;
                case 4:
                    startPoint = AnimatableValueParsers.parseGradientValue(reader, composition);
                    break;
                case 5:
                    endPoint = AnimatableValueParsers.parseGradientValue(reader, composition);
                    break;
                case 6:
                    // Only 1 keeps WINDING; any other integer switches to EVEN_ODD, and an absent
                    // key leaves the WINDING default.
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (opacity == null) {
            // Default to full opacity when none is given.
            opacity = new AnimatableTextProperties(Collections.singletonList(new Keyframe<Integer>(100)));
        }

        // gradientType, colorValue and both points stay null when their keys are absent, and are
        // passed on unchanged.
        return new GradientFill(name, gradientType, fillType, colorValue, opacity, startPoint, endPoint, null, null, hidden);
    }
}
