package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * width and height go to Glide's override, so the image is decoded at that size rather than
     * the view's size.
     */
    public static void load(Context context, ImageView view, String url, int width, int height) {
        Glide.with(context).load(url).override(width, height).into(view);
    }

    public static void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }
}
