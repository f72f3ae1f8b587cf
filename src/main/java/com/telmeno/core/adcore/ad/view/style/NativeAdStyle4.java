/*
 * Supplies the views of a multi-image feed ad for layout ssdk_native_ad_style_4, with title,
 * description and close button found by id. The tag, banner container, banner image and button
 * slots return null, and the whole container is the click view. When ad data arrives through
 * setNativeDate, the base handles it first. Then the render's image URLs fill the ImageView
 * children of multiple_img_container in order, or the row is hidden when there are no URLs.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.BaseNativeAdRender2;
import unnamed.ImageOptions;
import unnamed.ViewUtils3;

/**
 * 多图+标题+描述，图片依次填入 multiple_img_container
 */
public class NativeAdStyle4 extends BaseFeedRender {
    public NativeAdStyle4(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.ssdk_native_ad_style_4;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.news_info);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * No banner container is given; the images go into multiple_img_container instead.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Returns the container itself, so a tap anywhere on the ad is a click.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = mAdContainer;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.close_btn);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.news_title);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Calls super first so the base applies the ad data before the image row is filled. If the
     * layout lacks multiple_img_container, the row step is skipped and getImageUrls is never
     * called.
     */
    @Override
    public void setNativeDate(BaseNativeAdRender2<?> baseNativeAdRenderer) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(baseNativeAdRenderer);
        LinearLayout multipleImgContainer = mAdContainer.findViewById(R.id.multiple_img_container);
        if (multipleImgContainer != null) {
            initImgLayout(multipleImgContainer, baseNativeAdRenderer.getImageUrls());
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows up to min(URL count, child count) images, loading each URL into the child at the same
     * index through the Universal Image Loader with options from ImageOptions.getImageLoader. For
     * example, 3 children and 5 URLs load the first 3 URLs. With 3 children and 2 URLs, children 0
     * and 1 are loaded and child 2 keeps whatever image and visibility it had before.
     */
    private void initImgLayout(LinearLayout imgContainer, List<String> urlList) {
        long startTime = System.currentTimeMillis();
        // A null or empty list skips straight to hiding the whole row below.
        if (urlList != null && !urlList.isEmpty()) {
            int length = Math.min(urlList.size(), imgContainer.getChildCount());
            for (int i = 0; i < length; i++) {
                // Each child up to length must be an ImageView, or this cast throws
                // ClassCastException.
                ImageView subIV = (ImageView) imgContainer.getChildAt(i);
                if (i < imgContainer.getChildCount()) {
                    ViewUtils3.show(subIV);
                    ImageLoader.getInstance().displayImage(urlList.get(i),
                            subIV, ImageOptions.getImageLoader());
                } else {
                    subIV.setVisibility(View.INVISIBLE);
                }
            }
            // The row is made visible after its children are set, so a row hidden by an earlier
            // call with no URLs shows again.
            ViewUtils3.show(imgContainer);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Reached only for a null or empty URL list.
        ViewUtils3.hide(imgContainer);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
