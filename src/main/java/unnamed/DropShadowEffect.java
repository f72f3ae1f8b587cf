/*
 * Builds five keyframe animations (color, opacity, direction, distance, blur) from a parsed
 * drop-shadow effect, adds them to a layer and listens to all of them. Any value change marks the
 * shadow dirty and forwards to the outer listener. applyShadow recomputes the shadow and sets it
 * on a Paint only while it is dirty. The set methods install value callbacks that override single
 * animated values.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public class DropShadowEffect implements BaseKeyframeAnimation.AnimationListener {
  /**
   * Degrees-to-radians factor, pi / 180.
   */
  private static final double DEG_TO_RAD = 0.017453292519943295;
  private final BaseKeyframeAnimation.AnimationListener callback;
  private final BaseKeyframeAnimation<Integer, Integer> color;
  private final BaseKeyframeAnimation<Float, Float> opacity;
  private final BaseKeyframeAnimation<Float, Float> angle;
  private final BaseKeyframeAnimation<Float, Float> distance;
  private final BaseKeyframeAnimation<Float, Float> blur;
  /**
   * Starts true so the first applyShadow call always sets the shadow.
   */
  private boolean needsUpdate = true;

  public DropShadowEffect(
      BaseKeyframeAnimation.AnimationListener callback, com.airbnb.lottie.model.layer.BaseLayer layer, com.airbnb.lottie.parser.DropShadowEffect shadowEffect) {

    this.callback = callback;
    color = shadowEffect.getColor().createAnimation();
    // Each animation both notifies this object of changes and is registered with the layer; the
    // same pattern repeats for all five.
    color.addUpdateListener(this);
    layer.addAnimation(color);

    opacity = shadowEffect.getOpacity().createAnimation();
    opacity.addUpdateListener(this);
    layer.addAnimation(opacity);

    angle = shadowEffect.getDirection().createAnimation();
    angle.addUpdateListener(this);
    layer.addAnimation(angle);

    distance = shadowEffect.getDistance().createAnimation();
    distance.addUpdateListener(this);
    layer.addAnimation(distance);

    blur = shadowEffect.getRadius().createAnimation();
    blur.addUpdateListener(this);
    layer.addAnimation(blur);
  }

  public void setDistance(@Nullable LottieValueCallback<Float> callback) {
    distance.setValueCallback(callback);
  }

  public void applyShadow(Paint p) {
    // When nothing changed since the last call the paint is left untouched, so this relies on the
    // paint still holding the previous shadow.
    if (!needsUpdate) {
      return;
    }
    needsUpdate = false;
    double angle = this.angle.getValue();
    double radians = angle * DEG_TO_RAD;
    float distance = this.distance.getValue();
    // Angle 0 points up: dX uses sin and dY uses cos(r + pi), which is -cos r; 90 degrees at
    // distance 10 gives dX 10, dY about 0, while 0 degrees gives dX 0, dY -10.
    float dX = (float) Math.sin(radians) * distance;
    float dY = (float) Math.cos(radians + Math.PI) * distance;

    int positiveColor = color.getValue();
    // Opacity is expected on the 0..255 alpha scale here; setOpacity scales its callback from
    // 0..100 into this range.
    int alpha = Math.round(opacity.getValue());
    int shadowAlphaColor = Color.argb(alpha, Color.red(positiveColor), Color.green(positiveColor), Color.blue(positiveColor));
    p.setShadowLayer(blur.getValue(), dX, dY, shadowAlphaColor);
  }

  /**
   * Null removes any override; otherwise the caller's value is wrapped so it is scaled, for
   * example 50 becomes 127.5.
   */
  public void setOpacity(@Nullable final LottieValueCallback<Float> callback) {
    if (callback == null) {
      opacity.setValueCallback(null);
      return;
    }
    opacity.setValueCallback(new LottieValueCallback<Float>() {
      @Nullable
      @Override
      public Float getValue(LottieFrameInfo<Float> frameInfo) {
        Float value = callback.getValue(frameInfo);
        // A null from the caller is passed through without scaling.
        if (value == null) { return null; }
        // 0.0 -> 100.0 => 0 -> 255
        return 2.55f * value;
      }
    });
  }

  public void setAngle(@Nullable LottieValueCallback<Float> callback) {
    angle.setValueCallback(callback);
  }

  public void setColor(@Nullable LottieValueCallback<Integer> callback) {
    color.setValueCallback(callback);
  }

  /**
   * Marks the cached shadow stale and tells the owner so it can redraw.
   */
  @Override public void onValueChanged() {
    needsUpdate = true;
    callback.onValueChanged();
  }

  public void setBlur(@Nullable LottieValueCallback<Float> callback) {
    blur.setValueCallback(callback);
  }
}
