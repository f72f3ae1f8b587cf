package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation2 extends BaseKeyframeAnimation<PointF, PointF> {

    public PointKeyframeAnimation2(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation2<PointF, PointF> createAnimation() {
        return new PointAnimator(keyframes);
    }
}
