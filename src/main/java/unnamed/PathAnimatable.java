package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

/**
 * 形状关键帧动画：在起止形状间插值，输出对应的 Path（每次返回同一个对象）
 */
public class PathAnimatable extends KeyframeAnimation2<ShapeData, Path> {
    private final ShapeData tempShapeData = new ShapeData();
    private final Path tempPath = new Path();

    public PathAnimatable(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData startShapeData = keyframe.startValue;
        ShapeData endShapeData = keyframe.endValue;
        // With no end shape the start shape is interpolated with itself, so the start shape holds.
        tempShapeData.interpolateBetween(startShapeData, endShapeData == null ? startShapeData : endShapeData, keyframeProgress);
        MathUtils.shapeToPath(tempShapeData, tempPath);
        // The same Path object is returned every call; copy it to keep a value across frames.
        return tempPath;
    }
}
