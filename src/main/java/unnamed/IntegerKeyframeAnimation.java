/*
 * Integer keyframe animation that hands its keyframes to the base class and builds an
 * IntegerKeyframeAnimation2 from them.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
  public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframeAnimation2<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation2(keyframes);
  }
}
