/*
 * Parses a Lottie JSON value into a PointF scaled by the given factor, shared through the
 * singleton instance. Arrays and objects are passed to PointParsers.parsePoint, while a bare
 * number starts an inline pair that is read here.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * When the value is a simple array with two floats, it is parsed as an android.graphics.PointF.
 */
public class PointFParser2 implements ValueParser<PointF> {
    public static final PointFParser2 instance = new PointFParser2();

    private PointFParser2() { }

    @Override public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();

        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return PointParsers.parsePoint(reader, scale);
        }

        if (token == JsonReader.Token.BEGIN_OBJECT) {
            return PointParsers.parsePoint(reader, scale);
        }

        // Reads two consecutive numbers as x and y, multiplies each by scale, then skips any
        // remaining values in the enclosing container; for example, 3 and 4 with scale 2 give (6,
        // 8).
        if (token == JsonReader.Token.NUMBER) {
            PointF point = new PointF(
                    (float) reader.nextDouble() * scale,
                    (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        }

        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
}
