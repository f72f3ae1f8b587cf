package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.BaseNativeAdRender2;
import unnamed.ImageOptions;

/**
 * 主视图渲染：在容器里放一张图片（广告自带视图时直接放广告视图），可设圆角与填充方式
 */
public class AdvancedBannerRender extends BaseBannerRender {

    /** 0 适应容器，1 裁剪铺满 */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageStyle {
    }

    private final ViewGroup container;
    private final float[] corners;
    private int imageStyle;

    public AdvancedBannerRender(ViewGroup container) {
        // No rounded corners.
        this(container, 0, 0, 0, 0);
    }

    /** withCorner 为 true 时用 8dp 圆角 */
    public AdvancedBannerRender(ViewGroup container, boolean withCorner) {
        // Converts 8dp to pixels: density 3 gives 24px.
        this(container, withCorner ? Math.round(8 * container.getResources().getDisplayMetrics().density) : 0);
    }

    public AdvancedBannerRender(ViewGroup container, int corner) {
        this(container, corner, corner, corner, corner);
    }

    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.container = container;
        // Order is clockwise from top-left. applyCorners reads it by index.
        this.corners = new float[]{topLeft, topRight, bottomRight, bottomLeft};
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(BaseNativeAdRender2<?> nativeAdData) {
        if (container == null || nativeAdData == null) {
            return;
        }
        // Old content is cleared on every render. With neither an ad view nor images, the
        // container stays empty.
        container.removeAllViews();
        View adView = nativeAdData.getAdView();
        if (adView != null) {
            // addView throws if the view still has a parent, so it is detached from any earlier
            // container first.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        // Only the first image is shown.
        List<String> images = nativeAdData.getImageUrls();
        if (images == null || images.isEmpty()) {
            return;
        }
        final ImageView imageView = new ImageView(container.getContext());
        // 1 crops to fill. Any other value fits inside.
        imageView.setScaleType(imageStyle == 1 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        applyCorners(imageView);
        // Added before loading, so it sits empty until the bitmap arrives.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoader.getInstance().loadImage(images.get(0), ImageOptions.getImageLoader(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                tryAndShow(loadedImage, imageView);
            }
        });
    }

    /** 图片加载完成后显示，子类可在此追加处理 */
    protected void tryAndShow(Bitmap res, ImageView imageView) {
        // A failed load gives null, and the view is left empty.
        if (res != null) {
            imageView.setImageBitmap(res);
        }
    }

    private void applyCorners(ImageView imageView) {
        // All rounded corners use the largest radius. Corners (16, 16, 0, 0) → radius 16, applied
        // to the top only.
        final float radius = Math.max(Math.max(corners[0], corners[1]), Math.max(corners[2], corners[3]));
        if (radius <= 0) {
            return;
        }
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // 只圆上边（或下边）时，把另一边的圆角移出视图
                int top = corners[0] > 0 || corners[1] > 0 ? 0 : -(int) radius;
                int bottom = corners[2] > 0 || corners[3] > 0 ? 0 : (int) radius;
                // Corners (0, 0, 16, 16): the outline runs from -16 to the height, so only the
                // bottom corners show rounding.
                outline.setRoundRect(0, top, view.getWidth(), view.getHeight() + bottom, radius);
            }
        });
        // Without clipping, the outline would not round the image.
        imageView.setClipToOutline(true);
    }
}
