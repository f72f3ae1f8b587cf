/*
 * Fills the combined outline of the path contents listed after it with a linear or radial gradient
 * shader, whose start point, end point, colors and opacity come from keyframe animations
 * registered on the owning layer. Each of those animations reports changes through onValueChanged,
 * which invalidates the drawable so that drawOnCanvas runs again. setContents has to run before
 * bounds are computed or anything is drawn, because both rebuild the shared path from the
 * PathContent list that setContents collects. Shaders are cached per quantized animation progress
 * so that nearby frames reuse one shader. addValueCallback swaps in callback-driven animations for
 * opacity, color filter, gradient colors, blur and drop shadow settings.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;

public class GradientFillContent implements
        FrameOverlay, BaseKeyframeAnimation.AnimationListener, LottieContentNode {

    /**
     * Width in milliseconds of one cache bucket. The composition duration divided by this value
     * gives cacheStep, the number of distinct progress buckets per animation.
     */
    private static final int CACHE_STEPS_MS = 32;

    @NonNull
    private final String name;
    private final BaseLayer layer;
    private final boolean hidden;
    /**
     * Shaders are keyed by getGradientHash, so frames whose animation progress rounds into the
     * same bucket share one shader instead of allocating a new one.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    /**
     * Scratch path shared by computeBounds and drawOnCanvas. Each of them resets and refills it,
     * so it holds only the geometry from the last call.
     */
    private final Path path = new Path();
    private final Paint paint = new XfermodePaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Filled by setContents with PathContent entries only. Their paths are merged into path on
     * every bounds computation and every draw.
     */
    private final List<PathContent> contents = new ArrayList<>();
    private final GradientType gradientType;
    private final BaseKeyframeAnimation<GradientColor, GradientColor>
            gradientColorAnimation;
    private final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    private final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    private final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
    private final LottieDrawable lottieDrawable;
    /**
     * Number of progress buckets: the composition duration in ms divided by CACHE_STEPS_MS and
     * truncated. A 2000 ms composition gives 62. A duration under 32 ms gives 0, and then every
     * progress maps to the same hash, 17.
     */
    private final int cacheStep;
    @Nullable
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    @Nullable
    private BaseKeyframeAnimation<Float, Float> blurAnimation;

    @Nullable
    private ValueCallbackKeyframeAnimation colorCallbackAnimation;

    @Nullable
    private DropShadowEffect dropShadowAnimation;

    /**
     * Blur radius last applied to the paint. drawOnCanvas compares against it so that a new
     * BlurMaskFilter is created only when the radius changes.
     */
    float blurRadius = 0f;

    public GradientFillContent(
            LottieDrawable lottieDrawable, BaseLayer layer,
            GradientFill fill) {
        this.layer = layer;
        this.name = fill.getName();
        this.hidden = fill.isHidden();
        this.lottieDrawable = lottieDrawable;
        this.gradientType = fill.getGradientType();
        // Path.reset keeps the fill type, so setting it once here holds for every later rebuild of
        // path.
        path.setFillType(fill.getFillType());

        cacheStep = (int) (lottieDrawable.getComposition().getDuration() / CACHE_STEPS_MS);
        gradientColorAnimation = fill.getGradientColor().createAnimation();
        // Each animation gets this object as a listener, so value changes trigger a redraw, and is
        // also registered with the layer that owns it.
        gradientColorAnimation.addUpdateListener(this);
        layer.addAnimation(gradientColorAnimation);

        opacityAnimation = fill.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);

        startPointAnimation = fill.getStartPoint().createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);

        endPointAnimation = fill.getEndPoint().createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);

        if (layer.getBlurEffect() != null) {
            // Blur is present, so create the animation.
            blurAnimation = layer.getBlurEffect().getBlurriness().createAnimation();
            blurAnimation.addUpdateListener(this);
            layer.addAnimation(blurAnimation);
        }

        // The drop shadow helper exists only when the layer declares that effect. Without it, the
        // DROP_SHADOW_* properties in addValueCallback have no effect.
        if (layer.getDropShadowEffect() != null) {
            dropShadowAnimation = new DropShadowEffect(this, layer, layer.getDropShadowEffect());
        }
    }




    /**
     * Returns an integer hash code representing the given gradient data.
     */
    private int getGradientHash() {
        // Each progress value is scaled to cacheStep buckets and rounded; with cacheStep 62, a
        // progress of 0.5 becomes 31. A zero term is skipped so it cannot zero the product. For
        // example, start 31, end 0 and color 10 give 17*31*31, then *31*10, which is 5064470.
        int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheStep);
        int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheStep);
        int colorProgress = Math.round(gradientColorAnimation.getProgress() * cacheStep);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    /**
     * Returns the cached shader when the current progress bucket already has one. Otherwise it
     * builds a clamped linear gradient from the current points, colors and positions, and stores
     * it under that key.
     */
    private LinearGradient createLinearGradient() {
        int hash = getGradientHash();
        LinearGradient gradient = linearGradientCache.get(hash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = gradientColorAnimation.getValue();
        int[] colors = applyDynamicColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors,
                positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(hash, gradient);
        return gradient;
    }

    /**
     * Uses the same bucket cache as createLinearGradient. The start point is the center, and its
     * distance to the end point is the radius.
     */
    private RadialGradient createRadialGradient() {
        int hash = getGradientHash();
        RadialGradient gradient = radialGradientCache.get(hash);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = gradientColorAnimation.getValue();
        int[] colors = applyDynamicColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // Start (0,0) and end (3,4) give a radius of 5. When the two points coincide, the zero
        // radius is raised to 0.001, because RadialGradient needs a positive radius.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        if (r <= 0) {
            r = 0.001f;
        }
        gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(hash, gradient);
        return gradient;
    }


    @Override
    public String getName() {
        return name;
    }

    /**
     * Merges every content path, transformed by parentMatrix, into path and reports the result's
     * bounds. applyParents is not read.
     */
    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);

        // Pad the bounds by one on every side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    /**
     * Keeps only the PathContent entries from contentsAfter; contentsBefore is ignored. Entries
     * are appended and the list is not cleared here.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
            }
        }
    }

    /**
     * With a GRADIENT_COLOR callback set, the callback's Integer values replace the colors. If the
     * lengths match they are copied over the given array in place; otherwise they go into a new
     * array of the callback's length. Without a callback, the input array is returned as it is.
     */
    private int[] applyDynamicColors(int[] colors) {
        if (colorCallbackAnimation != null) {
            Integer[] dynamicColors = (Integer[]) colorCallbackAnimation.getValue();
            if (colors.length == dynamicColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = dynamicColors[i];
                }
            } else {
                colors = new int[dynamicColors.length];
                for (int i = 0; i < dynamicColors.length; i++) {
                    colors[i] = dynamicColors[i];
                }
            }
        }
        return colors;
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, List<KeyPath> accumulator,
            KeyPath currentPartialKeyPath) {
        MathUtils.addKeyPathIfMatches(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    /**
     * Dispatches on the property constant; properties not listed here are ignored.
     */
    @Override
    public <T> void addValueCallback(
            T property, @Nullable LottieValueCallback<T> callback) {
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // Any earlier color filter animation is removed from the layer before it is replaced.
            // A null callback leaves no filter animation.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == LottieProperty.GRADIENT_COLOR) {
            if (colorCallbackAnimation != null) {
                layer.removeAnimation(colorCallbackAnimation);
            }
            // Both caches are cleared because their keys reflect only animation progress, not the
            // color source, so shaders built with the old colors would otherwise be reused.
            linearGradientCache.clear();
            radialGradientCache.clear();
            if (callback == null) {
                colorCallbackAnimation = null;
            } else {
                colorCallbackAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<Integer[]>) callback);
                colorCallbackAnimation.addUpdateListener(this);
                layer.addAnimation(colorCallbackAnimation);
            }
        } else if (property == LottieProperty.BLUR_RADIUS) {
            // If blur came from the layer's effect, the callback is attached to that animation;
            // otherwise a callback-only blur animation is created and registered.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback((LottieValueCallback<Float>) callback);
            } else {
                blurAnimation =
                        new ValueCallbackKeyframeAnimation<>((LottieValueCallback<Float>) callback);
                blurAnimation.addUpdateListener(this);
                layer.addAnimation(blurAnimation);
            }
        }else if (property == LottieProperty.DROP_SHADOW_COLOR) {
            // The drop shadow properties are forwarded only when the layer had a drop shadow
            // effect at construction.
            if (dropShadowAnimation != null) {
                dropShadowAnimation.setColor((LottieValueCallback) callback);
            }
        } else if (property == LottieProperty.DROP_SHADOW_OPACITY) {
            if (dropShadowAnimation != null) {
                dropShadowAnimation.setOpacity( (LottieValueCallback) callback);
            }
        } else if (property == LottieProperty.DROP_SHADOW_DIRECTION) {
            if (dropShadowAnimation != null) {
                dropShadowAnimation.setAngle( (LottieValueCallback) callback);
            }
        } else if (property == LottieProperty.DROP_SHADOW_DISTANCE) {
            if (dropShadowAnimation != null) {
                dropShadowAnimation.setDistance( (LottieValueCallback) callback);
            }
        } else if (property == LottieProperty.DROP_SHADOW_RADIUS) {
            if (dropShadowAnimation != null) {
                dropShadowAnimation.setBlur( (LottieValueCallback) callback);
            }
        }
    }

    /**
     * Called by every animation this object listens to whenever its value changes.
     */
    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void drawOnCanvas(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        L.beginSection("");

        // Path is rebuilt on every frame because the content paths may themselves be animating.
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(bounds, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }
        // The shader takes parentMatrix as its local matrix, so gradient points given in content
        // space line up with the path, which was transformed by the same matrix.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        if (blurAnimation != null) {
            float blurRadius = blurAnimation.getValue();
            // A radius of 0 removes the mask filter. Otherwise a new BlurMaskFilter is made only
            // when the radius differs from the one stored in blurRadius.
            if (blurRadius == 0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != this.blurRadius) {
                BlurMaskFilter blur = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
                paint.setMaskFilter(blur);
            }
            this.blurRadius = blurRadius;
        }

        if (dropShadowAnimation != null) {
            dropShadowAnimation.applyShadow(paint);
        }

        // With parentAlpha 255 and opacity 50, the result is 255/255 * 50/100 * 255 = 127.5,
        // truncated to 127. The clamp keeps out-of-range opacity within 0..255.
        int alpha = (int) ((parentAlpha / 255f) * opacityAnimation.getValue() / 100f * 255);
        paint.setAlpha(MathUtils.clamp(alpha, 0, 255));
        canvas.drawPath(path, paint);

        L.endSection("");
    }
}
