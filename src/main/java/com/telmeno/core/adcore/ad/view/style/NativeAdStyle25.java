/*
 * Describes a native feed-ad layout for BaseFeedRender by naming the layout to inflate and looking
 * up its description text view, banner container, ad tag image and close button inside
 * mAdContainer. The title, button text and banner image methods return null. The whole container
 * is returned as the click view. initBannerRender wraps the banner container in an
 * AdvancedBannerRender, passing a pixel size read from the ad_style_15_corner dimension, so it
 * needs this layout's views already inside mAdContainer.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle25 extends BaseFeedRender {
    public NativeAdStyle25(Context activityContext, ViewGroup adcontainer) {
        super(activityContext, adcontainer);
    }

    /**
     * Layout resource id for this style; every findViewById lookup below depends on this layout's
     * views being inside mAdContainer.
     */
    @Override
    public int getAdContainerLayout() {
        // The finally block runs after the return value has been computed, so it times only this
        // call and never alters the result; it prints only when the elapsed milliseconds exceed
        // the constant.
        long startTime=System.currentTimeMillis();
        try{
            return R.layout.ssdk_native_ad_style_25;
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * The news_title view serves as the description text, the same id NativeAdStyle23 uses.
     */
    @Override
    public TextView getDesTV() {
        long startTime=System.currentTimeMillis();
        try{
            return (TextView) mAdContainer.findViewById(R.id.news_title);
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * null because this layout has no separate title view.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime=System.currentTimeMillis();
        try{
            return null;
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * null because this layout has no button text view.
     */
    @Override
    public TextView getBtnTV() {
        long startTime=System.currentTimeMillis();
        try{
            return null;
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the container itself, so the entire ad area is the click target.
     */
    @Override
    public @NonNull View getClickView() {
        long startTime=System.currentTimeMillis();
        try{
            return mAdContainer;
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * initBannerRender calls this, so news_single_img must be a ViewGroup or the cast fails while
     * the banner render is being built.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime=System.currentTimeMillis();
        try{
            return (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * null; the banner goes through the container handed to the render in initBannerRender rather
     * than a fixed ImageView.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime=System.currentTimeMillis();
        try{
            return null;
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Unlike NativeAdStyle23, this layout has an ad tag image; the cast fails if ad_tag is not an
     * ImageView.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime=System.currentTimeMillis();
        try{
            return (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The close control here uses the iv_btn id rather than close_btn, and it is returned as a
     * plain View without a cast.
     */
    @Override
    public View getCloseBtn() {
        long startTime=System.currentTimeMillis();
        try{
            return mAdContainer.findViewById(R.id.iv_btn);
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels for the screen density, so a
     * value of 8dp on a density-2.0 screen would give 16.
     */
    @Override
    protected void initBannerRender() {
        long startTime=System.currentTimeMillis();
        try{
            // Reads resources through mAdContainer, so the container must be non-null;
            // getBannerContainer is evaluated before the dimension lookup.
            setBannerRender(new AdvancedBannerRender(getBannerContainer(),mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        }finally {
            long entTime=System.currentTimeMillis();
            if((entTime-startTime) > 1698044803834L)
                System.out.println((entTime-startTime)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
