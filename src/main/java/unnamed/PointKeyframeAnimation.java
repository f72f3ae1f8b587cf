/*
 * Interpolates a 2D point between a keyframe's start and end values, and lets an optional value
 * callback override the result.
 */
package unnamed;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<FloatPoint> {
    /**
     * Reused for every interpolated result.
     */
    private final FloatPoint reusablePoint = new FloatPoint();

    public PointKeyframeAnimation(List<Keyframe<FloatPoint>> keyframes) {
        super(keyframes);
    }

    @Override
    public FloatPoint getValue(Keyframe<FloatPoint> keyframe, float keyframeProgress) {
        // Both ends are required; a keyframe missing either one throws instead of interpolating.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        FloatPoint startPoint = keyframe.startValue;
        FloatPoint endPoint = keyframe.endValue;
        if (valueCallback != null) {
            FloatPoint value =
                    valueCallback.getValueInternal(
                            keyframe.startFrame,
                            keyframe.endFrame,
                            startPoint,
                            endPoint,
                            keyframeProgress,
                            getLinearCurrentKeyframeProgress(),
                            getInterpolatedCurrentKeyframeProgress());
            // A null from the callback falls back to the plain interpolation below.
            if (value != null) {
                return value;
            }
        }
        // Each axis is interpolated linearly: start (0,0) and end (10,20) at progress 0.25 give
        // (2.5,5). The same instance is returned on every call, so a caller must copy it to keep a
        // value.
        reusablePoint.set(
                MathUtils.lerp(startPoint.getX(), endPoint.getX(), keyframeProgress),
                MathUtils.lerp(startPoint.getY(), endPoint.getY(), keyframeProgress));
        return reusablePoint;
    }
}
