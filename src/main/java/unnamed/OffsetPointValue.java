package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * Value callback that interpolates a point between the keyframe's start and end values
 * and offsets it by {@link #getStaticValue(Keyframe2)}.
 */
public class OffsetPointValue extends ValueCallback<PointF> {

    private final PointF offsetPoint = new PointF();
    public OffsetPointValue(@NonNull PointF staticValue) {
        super(staticValue);
    }

    public OffsetPointValue() {
    }

    /**
     * Returns the offset added to the interpolated point; by default the static value.
     *
     * @param keyframe The current keyframe
     * @return The offset
     */
    public PointF getStaticValue(Keyframe2<PointF> keyframe) {
        if(value != null) {
            return value;
        }
        throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
    }

    @Override public final PointF getValue(Keyframe2<PointF> keyframe) {
        float x = MathUtils.lerp(keyframe.getStartValue().x, keyframe.getEndValue().x, keyframe.getEndProgress());
        float y = MathUtils.lerp(keyframe.getStartValue().y, keyframe.getEndValue().y, keyframe.getEndProgress());

        offsetPoint.set(x, y);

        // Offset the interpolated point by the value from getStaticValue, which subclasses may override.
        PointF dynamicAnchor = getStaticValue(keyframe);
        offsetPoint.offset(dynamicAnchor.x, dynamicAnchor.y);
        return offsetPoint;
    }
}
