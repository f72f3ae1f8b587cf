package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

public class DropShadowEffect implements KeyframeAnimation2.AnimationListener {
  private static final double DEG_TO_RAD = 0.017453292519943295;
  private final KeyframeAnimation2.AnimationListener callback;
  private final KeyframeAnimation2<Integer, Integer> color;
  private final KeyframeAnimation2<Float, Float> opacity;
  private final KeyframeAnimation2<Float, Float> angle;
  private final KeyframeAnimation2<Float, Float> distance;
  private final KeyframeAnimation2<Float, Float> blur;
  private boolean needsUpdate = true;

  public DropShadowEffect(
      KeyframeAnimation2.AnimationListener callback, com.airbnb.lottie.model.layer.BaseLayer layer, DropShadowModel shadowEffect) {

    this.callback = callback;
    color = shadowEffect.getColor().createAnimatableValue();
    color.addUpdateListener(this);
    layer.addAnimation(color);

    opacity = shadowEffect.getOpacity().createAnimatableValue();
    opacity.addUpdateListener(this);
    layer.addAnimation(opacity);

    angle = shadowEffect.getDirection().createAnimatableValue();
    angle.addUpdateListener(this);
    layer.addAnimation(angle);

    distance = shadowEffect.getDistance().createAnimatableValue();
    distance.addUpdateListener(this);
    layer.addAnimation(distance);

    blur = shadowEffect.getRadius().createAnimatableValue();
    blur.addUpdateListener(this);
    layer.addAnimation(blur);
  }

  public void setDistance(@Nullable ValueCallback<Float> callback) {
    distance.setValueCallback(callback);
  }

  public void applyShadow(Paint p) {
    if (!needsUpdate) {
      return;
    }
    needsUpdate = false;
    double angle = this.angle.getValue();
    double radians = angle * DEG_TO_RAD;
    float distance = this.distance.getValue();
    float dX = (float) Math.sin(radians) * distance;
    float dY = (float) Math.cos(radians + Math.PI) * distance;

    int positiveColor = color.getValue();
    int alpha = Math.round(opacity.getValue());
    int shadowAlphaColor = Color.argb(alpha, Color.red(positiveColor), Color.green(positiveColor), Color.blue(positiveColor));
    p.setShadowLayer(blur.getValue(), dX, dY, shadowAlphaColor);
  }

  public void setOpacity(@Nullable final ValueCallback<Float> callback) {
    if (callback == null) {
      opacity.setValueCallback(null);
      return;
    }
    opacity.setValueCallback(new ValueCallback<Float>() {
      @Nullable
      @Override
      public Float getValue(Keyframe2<Float> frameInfo) {
        Float value = callback.getValue(frameInfo);
        if (value == null) { return null; }
        // 0.0 -> 100.0 => 0 -> 255
        return 2.55f * value;
      }
    });
  }

  public void setAngle(@Nullable ValueCallback<Float> callback) {
    angle.setValueCallback(callback);
  }

  public void setColor(@Nullable ValueCallback<Integer> callback) {
    color.setValueCallback(callback);
  }

  @Override public void onValueChanged() {
    needsUpdate = true;
    callback.onValueChanged();
  }

  public void setBlur(@Nullable ValueCallback<Float> callback) {
    blur.setValueCallback(callback);
  }
}
