/*
 * Specializes the two-type keyframe animation base to one value type.
 */
package unnamed;

import java.util.List;

abstract class KeyframeAnimation<T> extends KeyframeAnimation2<T, T> {
  KeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
    super(keyframes);
  }
}
