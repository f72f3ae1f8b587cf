package unnamed;

import androidx.annotation.NonNull;

public class FloatKeyframeValue extends ValueCallback<Float> {

    public FloatKeyframeValue(@NonNull Float staticValue) {
        super(staticValue);
    }
    public FloatKeyframeValue() {
        super();
    }

    @Override
    public Float getValue(Keyframe2<Float> keyframe) {
        return MathUtils.lerp(
                keyframe.getStartValue(),
                keyframe.getEndValue(),
                keyframe.getEndProgress()
        ) + getStaticValue(keyframe);
    }
    public Float getStaticValue(Keyframe2<Float> keyframe) {
        if (staticValue == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , " +
                    "call setValue, or override getValue.");
        }
        return (Float)staticValue;
    }

}
