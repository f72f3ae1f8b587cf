/*
 * Exposes keyframes, a static flag and a factory for an animation over them.
 */
package unnamed;

import java.util.List;

public interface KeyframeData<K, A> {
  List<Keyframe<K>> getKeyframes();

  boolean isStatic();

  KeyframeAnimation2<K, A> createAnimation();
}
