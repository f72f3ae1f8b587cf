/*
 * Numeric and geometry helpers: clamping, range checks and linear interpolation for double, float
 * and int, floor-rounding division and modulo, point addition, and conversion of Lottie shape data
 * into an Android Path. shapeToPath keeps the previous vertex in one static PointF shared by all
 * calls, so its calls must not overlap across threads.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class MathUtils {
  private static final PointF tempPoint = new PointF();

  private static int floorDiv(int x, int y) {
    int r = x / y;
    // Java division truncates toward zero. When the signs differ and there is a remainder,
    // subtracting 1 rounds down instead: floorDiv(-7, 2) gives -7/2 = -3, and since -7%2 = -1 the
    // result is -4.
    boolean noRemainder = (x ^ y) >= 0 || x % y == 0;
    if (!noRemainder) {
      return r - 1;
    }
    return r;
  }

  public static double clamp(double value, double min, double max) {
    return Math.max(min, Math.min(max, value));
  }

  private static int floorMod(int x, int y) {
    // The result takes the sign of y: floorMod(-7, 2) = -7 - 2*(-4) = 1.
    return x - (y * floorDiv(x, y));
  }

  static int floorMod(float x, float y) {
    // Both arguments are truncated to int first, so floorMod(5.9f, 2.5f) computes floorMod(5, 2) =
    // 1. A divisor whose magnitude is below 1 becomes 0 and makes the division throw
    // ArithmeticException.
    return floorMod((int) x, (int) y);
  }

  public static PointF addPoints(PointF p1, PointF p2) {
    return new PointF(p1.x + p2.x, p1.y + p2.y);
  }

  public static void addKeyPathIfMatches(KeyPath keyPath, int depth,
      List<KeyPath> keyPathList,
      KeyPath modifiedKeyPath, LottieContentNode node) {
    // The list grows only on a match. The added entry is modifiedKeyPath with the node's name
    // added as a key, resolved to this node.
    if (keyPath.matches(node.getName(), depth)) {
      keyPathList.add(modifiedKeyPath.addKey(node.getName()).resolve(node));
    }
  }

  public static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  public static boolean isInRange(float number, float min, float max) {
    return number >= min && number <= max;
  }

  public static double lerp(double a, double b, @FloatRange(from = 0, to = 1) double percentage) {
    return a + percentage * (b - a);
  }

  public static float lerp(float a, float b, @FloatRange(from = 0, to = 1) float percentage) {
    return a + percentage * (b - a);
  }

  public static int lerp(int minValue, int maxValue, @FloatRange(from = 0f, to = 1f) float factor) {
    // The result truncates toward zero: lerp(0, 10, 0.55f) = (int) 5.5 = 5.
    return (int) (minValue + factor * (maxValue - minValue));
  }

  public static void shapeToPath(ShapeData shape, Path path) {
    path.reset();
    PointF initialPoint = shape.getInitialPoint();
    path.moveTo(initialPoint.x, initialPoint.y);
    tempPoint.set(initialPoint.x, initialPoint.y);

    for (int i = 0; i < shape.getCurves().size(); i++) {
      CubicCurveData curveData = shape.getCurves().get(i);
      PointF cp1 = curveData.getControlPoint1();
      PointF cp2 = curveData.getControlPoint2();
      PointF vertex = curveData.getVertex();

      // A first control point on the previous vertex plus a second one on the end vertex describes
      // a straight segment, so lineTo stands in for cubicTo.
      if (cp1.equals(tempPoint) && cp2.equals(vertex)) {
        path.lineTo(vertex.x, vertex.y);
      } else {
        path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
      }

      tempPoint.set(vertex.x, vertex.y);
    }

    // An open shape is left without the closing segment back to the initial point.
    if (shape.isClosed()) {
      path.close();
    }
  }

  public static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

}
