/*
 * Parses one Lottie keyframe from a JSON reader in one of three forms chosen by parse: a bare
 * static value, a keyframe with one pair of easing tangents, or one whose tangents may be split
 * per x and y axis. The supplied ValueParser reads the values and PointParsers reads the points.
 * Tangents are clamped and turned into path interpolators. These are shared through a static,
 * lazily created cache of weak references keyed by a hash of the four clamped numbers and guarded
 * by the class lock. Hold keyframes and keyframes without complete tangents use one shared linear
 * interpolator.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;

class KeyframeParser {
  /**
   * Created on the first lookup by getOrCreateCache. The values are weak, so an interpolator
   * nobody uses can be garbage collected and is rebuilt on the next request.
   */
  private static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;
  /**
   * A single instance shared by every hold keyframe and every keyframe that lacks usable tangents.
   */
  private static final Interpolator linearInterpolator = new LinearInterpolator();
  /**
   * Bound on the y of an easing tangent in both directions, while x is limited to -1..1. A tangent
   * y of 250 becomes 100, and -300 becomes -100.
   */
  private static final float maxCurveY = 100f;

  /**
   * Field names matched by selectName. The returned index is the case number in both object
   * parsers, and a name that does not match falls through to default and is skipped.
   */
  static JsonReader.Options keyNames =
      JsonReader.Options.of("", "", "", "", "", "", "", "");

  /**
   * Names for the two components of a per-axis control point: index 0 fills the first coordinate
   * and index 1 the second.
   */
  static JsonReader.Options vectorNames = JsonReader.Options.of("", "");

  /**
   * Reads a keyframe object whose easing is either one tangent pair or separate tangents per axis.
   * Every local starts as null, false or zero, so a field that is absent leaves its value unset.
   */
  static private <T> Keyframe<T> parseBezierKeyframe(
      LottieComposition composition, JsonReader reader, float scale,
      ValueParser<T> valueParser) throws IOException {
    T startValue = null;
    T endValue = null;
    boolean hold = false;
    float startFrame = 0.0f;
    Interpolator interpolator = null;
    Interpolator xInterpolator = null;
    Interpolator yInterpolator = null;
    PointF pathCp1 = null;
    PointF pathCp2 = null;
    PointF cp1 = null;
    PointF cp2 = null;
    PointF xCp1 = null;
    PointF yCp1 = null;
    PointF xCp2 = null;
    PointF yCp2 = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(keyNames)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueParser.parse(reader, scale);
          break;
        case 2:
          endValue = valueParser.parse(reader, scale);
          break;
        case 3:
          // An object here holds per-axis components. Any other token is read as one point shared
          // by both axes, scaled by scale.
          if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            // Separate control points for the x and y axes
            reader.beginObject();
            float xCpX = 0f;
            float xCpY = 0f;
            float yCpX = 0f;
            float yCpY = 0f;
            while (reader.hasNext()) {
              switch (reader.selectName(vectorNames)) {
                case 0:
                  // A bare number applies to both axes. An array gives the x-axis value first and
                  // an optional y-axis value second: [0.2, 0.8] sets xCpX to 0.2 and yCpX to 0.8,
                  // while [0.2] sets both to 0.2.
                  if (reader.peek() == JsonReader.Token.NUMBER) {
                    xCpX = (float) reader.nextDouble();
                    yCpX = xCpX;
                  } else {
                    reader.beginArray();
                    xCpX = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      yCpX = (float) reader.nextDouble();
                    } else {
                      yCpX = xCpX;
                    }
                    reader.endArray();
                  }
                  break;
                case 1:
                  if (reader.peek() == JsonReader.Token.NUMBER) {
                    xCpY = (float) reader.nextDouble();
                    yCpY = xCpY;
                  } else {
                    reader.beginArray();
                    xCpY = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      yCpY = (float) reader.nextDouble();
                    } else {
                      yCpY = xCpY;
                    }
                    reader.endArray();
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }
            reader.endObject();
            // xCp1 gathers the x-axis curve's control point from both components, and yCp1 gathers
            // the y-axis curve's.
            xCp1 = new PointF(xCpX, xCpY);
            yCp1 = new PointF(yCpX, yCpY);
          } else {
            cp1 = PointParsers.parsePoint(reader, scale);
          }
          break;
        case 4:
          // Same per-axis handling as above, applied to the second (incoming) tangent.
          if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            // Separate control points for the x and y axes
            reader.beginObject();
            float xCpX = 0f;
            float xCpY = 0f;
            float yCpX = 0f;
            float yCpY = 0f;
            while (reader.hasNext()) {
              switch (reader.selectName(vectorNames)) {
                case 0:
                  if (reader.peek() == JsonReader.Token.NUMBER) {
                    xCpX = (float) reader.nextDouble();
                    yCpX = xCpX;
                  } else {
                    reader.beginArray();
                    xCpX = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      yCpX = (float) reader.nextDouble();
                    } else {
                      yCpX = xCpX;
                    }
                    reader.endArray();
                  }
                  break;
                case 1:
                  if (reader.peek() == JsonReader.Token.NUMBER) {
                    xCpY = (float) reader.nextDouble();
                    yCpY = xCpY;
                  } else {
                    reader.beginArray();
                    xCpY = (float) reader.nextDouble();
                    if (reader.peek() == JsonReader.Token.NUMBER) {
                      yCpY = (float) reader.nextDouble();
                    } else {
                      yCpY = xCpY;
                    }
                    reader.endArray();
                  }
                  break;
                default:
                  reader.skipValue();
              }
            }
            reader.endObject();
            xCp2 = new PointF(xCpX, xCpY);
            yCp2 = new PointF(yCpX, yCpY);
          } else {
            cp2 = PointParsers.parsePoint(reader, scale);
          }
          break;
        case 5:
          // Only the integer 1 marks a hold. Any other number leaves the keyframe animated.
          hold = reader.nextInt() == 1;
          break;
        case 6:
          pathCp1 = PointParsers.parsePoint(reader, scale);
          break;
        case 7:
          pathCp2 = PointParsers.parsePoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    // The order of these checks matters. Hold wins over any tangents, and a complete single pair
    // wins over per-axis pairs. A partial mix, such as a plain cp1 with a per-axis second tangent,
    // falls back to linear.
    if (hold) {
      interpolator = linearInterpolator;
      // A hold keeps its start value for the whole span, so any parsed end value is overwritten.
      endValue = startValue;
    } else if (cp1 != null && cp2 != null) {
      interpolator = createInterpolator(cp1, cp2);
    } else if (xCp1 != null && yCp1 != null && xCp2 != null && yCp2 != null) {
      xInterpolator = createInterpolator(xCp1, xCp2);
      yInterpolator = createInterpolator(yCp1, yCp2);
    } else {
      interpolator = linearInterpolator;
    }
    // The per-axis constructor is used only when both axis interpolators were built, which happens
    // only in the per-axis branch above.
    Keyframe<T> keyframe = xInterpolator != null && yInterpolator != null
        ? new Keyframe<T>(composition, startValue, endValue, xInterpolator, yInterpolator, startFrame, null)
        : new Keyframe<T>(composition, startValue, endValue, interpolator, startFrame, null);

    // Path control points are kept apart from the easing tangents and may stay null.
    keyframe.controlPoint1 = pathCp1;
    keyframe.controlPoint2 = pathCp2;

    return keyframe;
  }

  /**
   * Clamps both tangents in place, which changes the caller's PointF objects. It then returns a
   * cached interpolator or builds a cubic path interpolator running from (0,0) to (1,1). For
   * example, an out tangent of (1.5, 120) is clamped to (1, 100) before hashing.
   */
  static private Interpolator createInterpolator(PointF outTangent, PointF inTangent) {
    outTangent.x = MathUtils.clamp(outTangent.x, -1f, 1f);
    outTangent.y = MathUtils.clamp(outTangent.y, -maxCurveY, maxCurveY);
    inTangent.x = MathUtils.clamp(inTangent.x, -1f, 1f);
    inTangent.y = MathUtils.clamp(inTangent.y, -maxCurveY, maxCurveY);

    // The hash is taken after clamping, so tangents that clamp to the same four numbers share one
    // cache entry.
    int hash = Utils.hashFor(outTangent.x, outTangent.y, inTangent.x, inTangent.y);
    WeakReference<Interpolator> interpolatorRef = getCachedInterpolator(hash);
    Interpolator interpolator = null;
    if (interpolatorRef != null) {
      interpolator = interpolatorRef.get();
    }
    // Builds a new interpolator when there is no entry or when the weakly held one has already
    // been collected.
    if (interpolatorRef == null || interpolator == null) {
      try {
        interpolator = PathInterpolatorCompat.create(outTangent.x, outTangent.y, inTangent.x, inTangent.y);
      } catch (IllegalArgumentException e) {
        // If the path loops back on itself, retry with the out x capped at 1 and the in x raised
        // to at least 0. Any other rejection yields a fresh linear interpolator.
        if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
          interpolator = PathInterpolatorCompat.create(Math.min(outTangent.x, 1f), outTangent.y, Math.max(inTangent.x, 0f), inTangent.y);
        } else {
          interpolator = new LinearInterpolator();
        }
      }
      // Caching is best effort: if the put throws this exception, it is ignored and the
      // interpolator is still returned.
      try {
        cacheInterpolator(hash, new WeakReference<>(interpolator));
      } catch (ArrayIndexOutOfBoundsException ignored) {
      }
    }
    return interpolator;
  }

  /**
   * Static form: the whole JSON value is the keyframe value, with no frame, tangents or
   * composition attached.
   */
  static private <T> Keyframe<T> parseValueKeyframe(
      JsonReader reader, float scale, ValueParser<T> valueParser)
      throws IOException {
    T value = valueParser.parse(reader, scale);
    return new Keyframe<T>(value);
  }

  /**
   * Reads a keyframe with at most one tangent pair. The tangents are read with scale 1, while the
   * path control points use scale.
   */
  static private <T> Keyframe<T> parseSplitKeyframe(
      LottieComposition composition, JsonReader reader, float scale,
      ValueParser<T> valueParser) throws IOException {
    T startValue = null;
    T endValue = null;
    boolean hold = false;
    float startFrame = 0;
    Interpolator interpolator = null;
    // temp and temp2 hold the out and in easing tangents, and cp1 and cp2 hold the path control
    // points.
    PointF temp = null;
    PointF temp2 = null;
    PointF cp1 = null;
    PointF cp2 = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(keyNames)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueParser.parse(reader, scale);
          break;
        case 2:
          endValue = valueParser.parse(reader, scale);
          break;
        case 3:
          temp = PointParsers.parsePoint(reader, 1f);
          break;
        case 4:
          temp2 = PointParsers.parsePoint(reader, 1f);
          break;
        case 5:
          hold = reader.nextInt() == 1;
          break;
        case 6:
          cp1 = PointParsers.parsePoint(reader, scale);
          break;
        case 7:
          cp2 = PointParsers.parsePoint(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    if (hold) {
      // This is a hold keyframe. The value should never be used.
      interpolator = linearInterpolator;
      endValue = startValue;
    } else if (temp != null && temp2 != null) {
      interpolator = createInterpolator(temp, temp2);
    } else {
      interpolator = linearInterpolator;
    }

    Keyframe<T> keyframe =
        new Keyframe<T>(composition, startValue, endValue, interpolator, startFrame, null);
    keyframe.controlPoint1 = cp1;
    keyframe.controlPoint2 = cp2;

    return keyframe;
  }

  /**
   * Dispatches on the two flags. isT with multiDimensional allows per-axis easing, and isT alone
   * allows a single tangent pair. When isT is false, the reader is taken to be at a bare value,
   * whatever multiDimensional is.
   */
  static <T> Keyframe<T> parse(
      JsonReader reader, LottieComposition composition, float scale,
      ValueParser<T> valueParser, boolean isT, boolean multiDimensional)
      throws IOException {
    if (isT && multiDimensional) {
      return parseBezierKeyframe(composition, reader, scale, valueParser);
    } else if (isT) {
      return parseSplitKeyframe(composition, reader, scale, valueParser);
    }
    return parseValueKeyframe(reader, scale, valueParser);
  }

  /**
   * Writes the field directly, so it must come after a getCachedInterpolator call that created the
   * cache, as it does in createInterpolator.
   */
  private static void cacheInterpolator(int hash, WeakReference<Interpolator> interpolator) {
    synchronized (KeyframeParser.class) {
      interpolatorCache.put(hash, interpolator);
    }
  }

  @Nullable
  private static WeakReference<Interpolator> getCachedInterpolator(int hash) {
    // The lazy creation runs inside this lock, so concurrent first lookups still produce a single
    // cache.
    synchronized (KeyframeParser.class) {
      return getOrCreateCache().get(hash);
    }
  }

  private static SparseArrayCompat<WeakReference<Interpolator>> getOrCreateCache() {
    if (interpolatorCache == null) {
      interpolatorCache = new SparseArrayCompat<>();
    }
    return interpolatorCache;
  }
}
