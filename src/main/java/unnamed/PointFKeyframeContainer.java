/*
 * Holds a list of PointF keyframes and picks the animation built from them.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeContainer implements KeyframeData<PointF, PointF> {
    private final List<Keyframe<PointF>> keyframes;

    public PointFKeyframeContainer(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static only when there is exactly one keyframe and that frame is static, and the size
        // check short-circuits before get(0).
        return this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }

    @Override
    public KeyframeAnimation2<PointF, PointF> createAnimation() {
        // get(0) needs a non-empty list. A static first frame selects PointAnimator even when more
        // frames follow, and any other case selects PathKeyframeAnimation.
        return this.keyframes.get(0).isStatic() ? new PointAnimator(this.keyframes) : new PathKeyframeAnimation(this.keyframes);
    }
}
