/*
 * Reads one layer's transform and timing properties from a Lottie JSON stream and returns them as
 * a Layer. parse matches each name against layerOptions, hands the value to AnimatablePointParser
 * or AnimatableValueParsers, and skips names it does not know. A width value is patched so its
 * first keyframe starts at zero. After the stream is read, the is* helpers test each transform
 * property, and any that is absent or holds only a static identity value is passed to Layer as
 * null, while text, time stretch and start frame are passed unchanged.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class LayerParser {
    private LayerParser() {
    }

    private static final JsonReader.Options layerOptions = JsonReader.Options.of(
            "", "", "", "", "", "", "", "", "", ""
    );

    private static final JsonReader.Options nestedOptions = JsonReader.Options.of("");

    /**
     * True for null as well, so an absent value stays null after the check. A static value is
     * judged by the start value of keyframe 0, so the check relies on a static value having at
     * least one keyframe.
     */
    private static boolean isZeroOpacity(AnimatableFloatValue opacity) {
        if (opacity == null) {
            return true;
        }
        return opacity.isStatic()
                && ((Float) ((Keyframe) opacity.getKeyframes().get(0)).startValue).floatValue() == 0f;
    }

    /**
     * An AnimatablePathValue is never treated as zero, so a path-based anchor is kept even when it
     * sits at the origin.
     */
    private static boolean isZeroPoint(KeyframeData<PointF, PointF> point) {
        if (point == null) {
            return true;
        }
        return !(point instanceof AnimatablePathValue) && point.isStatic()
                && ((PointF) ((Keyframe) point.getKeyframes().get(0)).startValue).equals(0f, 0f);
    }

    /**
     * Same test as isZeroOpacity: null, or static with a start value of exactly 0f.
     */
    private static boolean isZeroRotation(AnimatableFloatValue rotation) {
        if (rotation == null) {
            return true;
        }
        return rotation.isStatic()
                && ((Float) ((Keyframe) rotation.getKeyframes().get(0)).startValue).floatValue() == 0f;
    }

    /**
     * Identity for scale is (1, 1), not zero; e.g. a static scale of (1, 1) is dropped, while (1,
     * 0.5) is kept.
     */
    private static boolean isScaleOne(AnimatableScaleValue scale) {
        if (scale == null) {
            return true;
        }
        return scale.isStatic()
                && ((ScaleXY) ((Keyframe) scale.getKeyframes().get(0)).startValue).equals(1f, 1f);
    }

    private static boolean isZeroWidth(AnimatableFloatValue value) {
        if (value == null) {
            return true;
        }
        return value.isStatic()
                && ((Float) ((Keyframe) value.getKeyframes().get(0)).startValue).floatValue() == 0f;
    }

    /**
     * Same check as isZeroPoint but for the nested position container, with no path-value
     * exception.
     */
    private static boolean isZeroPosition(PointFKeyframeContainer position) {
        if (position == null) {
            return true;
        }
        return position.isStatic()
                && ((PointF) ((Keyframe) position.getKeyframes().get(0)).startValue).equals(0f, 0f);
    }

    public static Layer parse(JsonReader reader, LottieComposition composition) throws IOException {
        // Each stays null unless its name appears; null is what the is* helpers treat as the
        // default.
        AnimatableFloatValue startFrame = null;
        AnimatableFloatValue timeStretch = null;
        AnimatableTextProperties text = null;
        AnimatableFloatValue opacity = null;
        AnimatableFloatValue rotation = null;
        AnimatableFloatValue width = null;
        AnimatableScaleValue scale = null;
        KeyframeData<PointF, PointF> anchor = null;
        PointFKeyframeContainer position = null;

        // If the reader is not at an object start, the loop reads the remaining names of an object
        // the caller has already opened, and leaves that object open for the caller.
        boolean isInObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        if (isInObject) {
            reader.beginObject();
        }
        // A name that appears twice overwrites the earlier value.
        while (reader.hasNext()) {
            // selectName gives the index of the matching option, or -1 for an unlisted name; it
            // does not consume an unlisted name, which is why default calls skipName before
            // skipValue.
            switch (reader.selectName(layerOptions)) {
                case 0:
                    // This name holds a nested object; only its nestedOptions entry is read, into
                    // position, and every other member is skipped.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(nestedOptions)) {
                            case 0:
                                position = AnimatablePointParser.parse(reader, composition);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 1:
                    anchor = AnimatablePointParser.parsePoint(reader, composition);
                    break;
                case 2:
                    scale = AnimatableValueParsers.parseScaleValue(reader, composition);
                    break;
                case 3:
                    // The warning is recorded but the value is still read into width; whichever of
                    // cases 3 and 4 comes later in the stream wins.
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    // fall through: the value is parsed like case 4
                case 4:
                    width = AnimatableValueParsers.parseFloatValue(reader, composition, false);
                    // Make sure the first keyframe exists and has a start value of zero
                    if (width.getKeyframes().isEmpty()) {
                        // The same zero-start keyframe is built in both branches. If the value
                        // then reports static, isZeroWidth drops it after the loop.
                        width.getKeyframes().add(new Keyframe(composition, Float.valueOf(0f), Float.valueOf(0f),
                                null, 0f, Float.valueOf(composition.l11i())));
                    } else if (((Keyframe) width.getKeyframes().get(0)).startValue == null) {
                        width.getKeyframes().set(0, new Keyframe<>(composition, Float.valueOf(0f),
                                Float.valueOf(0f), null, 0f, Float.valueOf(composition.l11i())));
                    }
                    break;
                case 5:
                    text = AnimatableValueParsers.parseTextValue(reader, composition);
                    break;
                case 6:
                    timeStretch = AnimatableValueParsers.parseFloatValue(reader, composition, false);
                    break;
                case 7:
                    startFrame = AnimatableValueParsers.parseFloatValue(reader, composition, false);
                    break;
                case 8:
                    rotation = AnimatableValueParsers.parseFloatValue(reader, composition, false);
                    break;
                case 9:
                    opacity = AnimatableValueParsers.parseFloatValue(reader, composition, false);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Closes only an object this method opened itself.
        if (isInObject) {
            reader.endObject();
        }

        // Values that only hold the default transform are dropped.
        if (isZeroPosition(position)) {
            position = null;
        }
        if (isZeroPoint(anchor)) {
            anchor = null;
        }
        if (isZeroWidth(width)) {
            width = null;
        }
        if (isScaleOne(scale)) {
            scale = null;
        }
        if (isZeroRotation(rotation)) {
            rotation = null;
        }
        if (isZeroOpacity(opacity)) {
            opacity = null;
        }
        // The argument order differs from the locals' declaration order; width comes fourth, after
        // scale.
        return new Layer(position, anchor, scale, width, text, timeStretch, startFrame, rotation, opacity);
    }
}
