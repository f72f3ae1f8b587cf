/*
 * Float keyframe list whose createAnimation wraps the inherited keyframes in a new
 * FloatKeyframeAnimator on each call.
 */
package unnamed;

import java.util.List;

public class FloatKeyframes extends BaseKeyframeAnimation<Float, Float> {


    public FloatKeyframes(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }


    @Override
    public KeyframeAnimation2<Float, Float> createAnimation() {
        return new FloatKeyframeAnimator(keyframes);
    }
}
