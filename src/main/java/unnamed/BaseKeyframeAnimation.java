package unnamed;

import java.util.List;

/**
 * 由关键帧组成的可动画值，createAnimation() 生成对应的关键帧动画
 */
public abstract class BaseKeyframeAnimation<V, O> implements KeyframeData<V, O> {
    final List<Keyframe<V>> keyframes;

    BaseKeyframeAnimation(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static when there are no keyframes, or exactly one that is itself static.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}
