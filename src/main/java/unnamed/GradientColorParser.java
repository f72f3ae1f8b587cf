/*
 * Parses a Lottie gradient from a flat list of numbers into stop positions and ARGB colors. Each
 * color stop takes four values, position then red, green and blue, each scaled from 0..1 to
 * 0..255. The colors are built fully opaque. addOpacityStops then rewrites each alpha by
 * interpolating the trailing opacity pairs at that color's position.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.IntRange;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueParser<com.airbnb.lottie.model.content.GradientColor> {

  /**
   * Not final, because a value of -1 is replaced by the inferred count on the first parse and
   * stays for later parses.
   */
  private int colorCount;

  public GradientColorParser(int colorCount) {
    this.colorCount = colorCount;
  }

  /**
   * The json array is [position, rgb, position, rgb,...,,,,alpha position, alpha, alpha position, alpha,...].
   */
  @Override public com.airbnb.lottie.model.content.GradientColor parse(JsonReader reader, float scale)
      throws IOException {
    List<Float> array = new ArrayList<>();

    // Accepts the numbers either wrapped in a JSON array or as a bare run of values.
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    while (reader.hasNext()) {
      array.add((float) reader.nextDouble());
    }
    if (isArray) {
      reader.endArray();
    }

    if (colorCount == -1) {
      // Inferred from four values per stop, for example 12 values give 3 stops.
      colorCount = array.size() / 4;
    }
    float[] positions = new float[colorCount];
    int[] colors = new int[colorCount];
    int r = 0;
    int g = 0;
    // i / 4 picks the stop and i % 4 picks position, red, green or blue within it.
    for (int i = 0; i < colorCount * 4; i++) {
      int colorIndex = i / 4;
      double value = array.get(i);
      switch (i % 4) {
        case 0:
          if (colorIndex > 0) {
            // Sometimes the stops come in out of order so we mitigate by offsetting by an arbitrary very small amount.
            float lastStop = positions[colorIndex - 1];
            // A stop that does not advance is nudged forward from its own value, for example a
            // previous stop of 0.5 and a value of 0.5 store 0.51.
            if (lastStop >= value) {
              positions[colorIndex] = (float) value + 0.01f;
              continue;
            }
          }
          positions[colorIndex] = (float) value;
          break;

        case 1:
          // r and g carry across iterations until case 3 combines them with blue.
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          int b = (int) (value * 255);
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
      }
    }

    com.airbnb.lottie.model.content.GradientColor gradientColor = new com.airbnb.lottie.model.content.GradientColor(positions, colors);
    addOpacityStops(gradientColor, array);
    return gradientColor;
  }


  private void addOpacityStops(com.airbnb.lottie.model.content.GradientColor gradientColor, List<Float> array) {
    // Opacity pairs begin right after the color values; with none left, the colors keep full
    // alpha.
    int startIndex = colorCount * 4;
    if (array.size() <= startIndex) {
      return;
    }
    int opacityStops = (array.size() - startIndex) / 2;
    double[] opacityPositions = new double[opacityStops];
    double[] opacities = new double[opacityStops];
    for (int i = startIndex, j = 0; i < array.size(); i++) {
      // startIndex is a multiple of four and so even, which makes even indices opacity positions
      // and odd ones opacities.
      if (i % 2 == 0) {
        opacityPositions[j] = array.get(i);
      } else {
        opacities[j] = array.get(i);
        j++;
      }
    }
    for (int i = 0; i < gradientColor.getSize(); i++) {
      int color = gradientColor.getColors()[i];
      // Only alpha changes; the stop's red, green and blue are kept.
      int alpha = interpolateOpacity(gradientColor.getPositions()[i], opacityPositions, opacities);
      gradientColor.getColors()[i] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
  }

  /**
   * Finds the first opacity stop at or beyond the position and interpolates linearly from the stop
   * before it. The clamp maps positions before the first stop to its opacity. Positions past every
   * stop, or a single stop, take the last opacity. Example: stops 0 and 1 with opacities 1 and 0.5
   * at position 0.5 give 0.75, so alpha 191.
   */
  @IntRange(from = 0, to = 255)
  private int interpolateOpacity(double position, double[] opacityStops, double[] opacities) {
    int index = 1;
    for (; index < opacityStops.length; index++) {
      double lastStop = opacityStops[index - 1];
      double nextStop = opacityStops[index];
      if (opacityStops[index] >= position) {
        double percentage = (position - lastStop) / (nextStop - lastStop);
        percentage = MathUtils.clamp(percentage, 0D, 1D);
        return (int) (255 * MathUtils.lerp(opacities[index - 1], opacities[index], percentage));
      }
    }
    return (int) (255 * opacities[opacities.length - 1]);
  }
}
