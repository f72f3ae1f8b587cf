/*
 * Animates a Lottie shape across keyframes into Android Path values, handing the keyframe list to
 * a PathAnimatable built in createAnimation.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation<ShapeData, Path> {

  public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframeAnimation2<ShapeData, Path> createAnimation() {
    return new PathAnimatable(keyframes);
  }
}
