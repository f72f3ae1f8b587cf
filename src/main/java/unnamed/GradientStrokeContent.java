/*
 * Draws a stroke painted with an animated linear or radial gradient. The constructor creates
 * keyframe animations for the colors and for the two end points, registers this object as their
 * listener and hands them to the layer, which advances their progress. At each draw, the progress
 * of the three animations becomes a hash that keys a cache kept per gradient type, so a shader is
 * built once per step of the timeline. The shader is then set on the inherited paint before the
 * base stroke draws. A gradient-color value callback overrides the keyframe colors and empties
 * both caches.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

public class GradientStrokeContent extends BaseStrokeContent {
  /**
   * Length of one timeline step that shares a cached shader; the duration is divided by it to get
   * cacheSize buckets.
   */
  private static final int CACHE_STEP_DURATION = 32;

  private final String name;
  private final boolean hidden;
  private final com.airbnb.lottie.model.content.GradientType gradientType;

  private final LongSparseArray<android.graphics.LinearGradient> linearGradientCache = new LongSparseArray<>();
  private final LongSparseArray<android.graphics.RadialGradient> radialGradientCache = new LongSparseArray<>();
  private final RectF gradientBounds = new RectF();
  private final BaseKeyframeAnimation<com.airbnb.lottie.model.content.GradientColor, com.airbnb.lottie.model.content.GradientColor> gradientColors;
  private final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
  private final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
  private final int cacheSize;

  @Nullable
  private ConstantValueAnimation colorAnimation;

  public GradientStrokeContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer, com.airbnb.lottie.model.content.GradientStroke stroke) {
    super(lottieDrawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
        stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(),
        stroke.getLineDashPattern(), stroke.getDashOffset());

    name = stroke.getName();
    gradientType = stroke.getGradientType();
    hidden = stroke.isHidden();
    // Truncating division, e.g. 3200 / 32 = 100 buckets. A duration under 32 gives 0, so every
    // progress rounds to 0 and the hash stays 17.
    cacheSize = (int) (lottieDrawable.getComposition().getDuration() / CACHE_STEP_DURATION);

    gradientColors = stroke.getGradientColor().createAnimation();
    gradientColors.addUpdateListener(this);
    layer.addAnimation(gradientColors);
    startPointAnimation = stroke.getStartPoint().createAnimation();
    startPointAnimation.addUpdateListener(this);
    layer.addAnimation(startPointAnimation);
    endPointAnimation = stroke.getEndPoint().createAnimation();
    endPointAnimation.addUpdateListener(this);
    layer.addAnimation(endPointAnimation);
  }

  @Override public String getName() {
    return name;
  }

  @Override
  public <T> void addValueCallback(
      T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // Only gradient-color overrides need extra work here. The old override animation leaves the
    // layer and both caches are emptied, because the cached shaders hold the previous colors.
    if (property == com.airbnb.lottie.LottieProperty.GRADIENT_COLOR) {
      if (colorAnimation != null) {
        layer.removeAnimation(colorAnimation);
      }
      linearGradientCache.clear();
      radialGradientCache.clear();

      // A null callback drops the override, so resolveColors falls back to the keyframe colors.
      if (callback == null) {
        colorAnimation = null;
      } else {
        colorAnimation = new ConstantValueAnimation<>(callback);
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
      }
    }
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    getBounds(gradientBounds, parentMatrix, false);
    Shader shader;
    if (gradientType == com.airbnb.lottie.model.content.GradientType.LINEAR) {
      shader = getLinearGradient();
    } else {
      shader = getRadialGradient();
    }
    // Gradient points are in the shape's coordinates, so the shader gets the same parent transform
    // as the stroked path.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  private int getGradientHash() {
    // Each progress in 0..1 is scaled to a bucket index, e.g. 0.5 * 100 rounds to 50.
    int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSize);
    int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSize);
    int colorProgress = Math.round(gradientColors.getProgress() * cacheSize);
    int hash = 17;
    // A zero index is skipped rather than multiplied in, since multiplying would zero the hash.
    // With start 50, end 0 and color 25: 17*31*50 = 26350, then 26350*31*25 = 20421250.
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }

  private LinearGradient getLinearGradient() {
    int gradientHash = getGradientHash();
    // A hit returns the shader built for an earlier frame in the same buckets, without reading the
    // animations' current values.
    LinearGradient gradient = linearGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    com.airbnb.lottie.model.content.GradientColor gradientColor = gradientColors.getValue();
    int[] colors = resolveColors(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();
    gradient =
        new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
    linearGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  private RadialGradient getRadialGradient() {
    int gradientHash = getGradientHash();
    RadialGradient gradient = radialGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }

    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    com.airbnb.lottie.model.content.GradientColor gradientColor = gradientColors.getValue();
    int[] colors = resolveColors(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();
    // The radius is the distance from start to end, e.g. (0,0) to (3,4) gives 5. It is floored at
    // 0.001 because RadialGradient rejects a radius that is not positive, as when both points
    // coincide.
    gradient = new RadialGradient(startPoint.x, startPoint.y, (float) Math.max(0.001, Math.hypot(
        (endPoint.x - startPoint.x),
        (endPoint.y - startPoint.y))), colors, positions, Shader.TileMode.CLAMP);
    radialGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  /**
   * Returns the override colors when a gradient-color callback is set, and otherwise the keyframe
   * colors unchanged. With equal lengths, the override values are written into the given array;
   * otherwise a new array of the override's length is filled and returned.
   */
  private int[] resolveColors(int[] colors) {
    if (colorAnimation != null) {
      Integer[] animationColors = (Integer[]) colorAnimation.getValue();

      if (colors.length == animationColors.length) {
        for (int i = 0; i < colors.length; i++) {
          colors[i] = animationColors[i];
        }
      } else {
        colors = new int[animationColors.length];
        for (int i = 0; i < animationColors.length; i++) {
          colors[i] = animationColors[i];
        }
      }
    }
    return colors;
  }
}
