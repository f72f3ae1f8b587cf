package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * 动画值回调：把 lottie 的帧信息转成 Keyframe2 交给子类
 */
public class ValueCallback<T> extends LottieValueCallback<T> {
    /**
     * The same Keyframe2 is refilled on every frame, so it must not be kept past the call.
     */
    private final Keyframe2<T> frame = new Keyframe2<>();

    public ValueCallback() {
    }

    public ValueCallback(T staticValue) {
        super(staticValue);
    }

    @Override
    public T getValue(LottieFrameInfo<T> frameInfo) {
        return getValue(frame.setValues(frameInfo.getStartFrame(), frameInfo.getEndFrame(),
                frameInfo.getStartValue(), frameInfo.getEndValue(), frameInfo.getLinearKeyframeProgress(),
                frameInfo.getInterpolatedKeyframeProgress(), frameInfo.getOverallProgress()));
    }

    public T getValue(Keyframe2<T> frame) {
        // Returns the static value by default, which is null from the no-argument constructor.
        return value;
    }
}
