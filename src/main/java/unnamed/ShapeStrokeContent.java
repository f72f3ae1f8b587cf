/*
 * Draws a stroke whose color comes from a keyframe animation. The constructor passes the
 * ShapeStroke's cap, join and other values to BaseStrokeContent, then registers the color
 * animation with the layer and listens for its updates. setValueCallback lets callers override the
 * stroke color or set a color filter. drawStroke applies both to the paint before the base class
 * draws, and draws nothing when the stroke is hidden.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeStrokeContent extends BaseStrokeContent {
  private final BaseLayer layer;
  private final String name;
  private final boolean hidden;
  private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;

  @Nullable private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public ShapeStrokeContent(
      LottieDrawable lottieDrawable,
      BaseLayer layer,
      ShapeStroke stroke) {
    super(
        lottieDrawable,
        layer,
        stroke.getCapType().toPaintCap(),
        stroke.getJoinType().toPaintJoin(),
        stroke.ll1l11l(),
        stroke.lIIIiiI(),
        stroke.II1i(),
        stroke.l11i(),
        stroke.l1I1());

    this.layer = layer;
    name = stroke.getName();
    hidden = stroke.isHidden();

    // The color animation is built from the stroke's data. This object listens to it so that it
    // can react when the value changes, and the layer drives its progress.
    colorAnimation = stroke.lIii1i().li1llI1ll();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public <T> void setValueCallback(T property, @Nullable ValueCallback<T> callback) {
    // The base class handles its own properties first; this class adds handling for STROKE_COLOR
    // and COLOR_FILTER.
    super.setValueCallback(property, callback);
    if (property == LottieProperty.STROKE_COLOR) {
      colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }

      // A null callback clears the color filter; any other callback is wrapped in a constant-value
      // animation.
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ConstantValueAnimation<>((ValueCallback<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
      }
    }
  }

  @Override
  public void drawStroke(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    // The cast requires colorAnimation to be a KeyframeIntAnimation; any other type throws
    // ClassCastException here.
    paint.setColor(((KeyframeIntAnimation) colorAnimation).getCurrentIntValue());

    // With no filter animation set, the paint's existing color filter is left unchanged.
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    super.drawStroke(canvas, parentMatrix, parentAlpha);
  }
}
