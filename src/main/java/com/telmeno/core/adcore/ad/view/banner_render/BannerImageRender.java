package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.BaseNativeAdRender2;
import unnamed.ImageOptions;

/**
 * 把广告的第一张图片显示到给定的 ImageView
 */
public class BannerImageRender extends BaseBannerRender {
    private final ImageView imageView;

    public BannerImageRender(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Does nothing when the view, the data or its image URL list is null or empty; only the first
     * URL is shown.
     */
    @Override
    public void render(BaseNativeAdRender2<?> nativeAdData) {
        List<String> images = nativeAdData != null ? nativeAdData.getImageUrls() : null;
        if (imageView != null && images != null && !images.isEmpty()) {
            ImageLoader.getInstance().displayImage(images.get(0), imageView, ImageOptions.getImageLoader());
        }
    }
}
