package unnamed;

import java.util.List;

/**
 * 颜色关键帧：createAnimation() 生成按颜色插值的 KeyframeIntAnimation
 */
public class AnimatableShapeValue extends BaseKeyframeAnimation<Integer, Integer> {
    public AnimatableShapeValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation2<Integer, Integer> createAnimation() {
        return new KeyframeIntAnimation(keyframes);
    }
}
