/*
 * Wires the ssdk_native_ad_style_15 layout to BaseFeedRender's view getters for an ad with a
 * title, a description, a button and a rounded banner. Each getter searches mAdContainer by id on
 * every call, using news_title, news_info, tv_btn and news_single_img. The ad tag, banner image
 * and close button getters return null. initBannerRender passes the banner group and a corner size
 * read from resources to AdvancedBannerRender, and the button text view doubles as the click view.
 * The clock reads in every method can only trigger a console print and do not affect what is
 * returned.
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

public class NativeAdStyle15 extends BaseFeedRender {
    public NativeAdStyle15(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long startMs = System.currentTimeMillis();
        // The corner size comes from R.dimen.ad_style_15_corner through getDimensionPixelSize,
        // which converts the dimension to whole pixels for the current screen density; for
        // example, a 4dp dimension on a density-2.0 screen gives 8. That pixel value is passed as
        // is as the render's second argument.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(),
                getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startMs = System.currentTimeMillis();
        // The layout needs tv_btn, news_title, news_info and news_single_img so that the non-null
        // getters below can find their views; a missing id gives null from findViewById.
        int layoutId = R.layout.ssdk_native_ad_style_15;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getAdTagIV() {
        long startMs = System.currentTimeMillis();
        ImageView view = null;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startMs = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_btn);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startMs = System.currentTimeMillis();
        // Here the title and description follow their id names, news_title and then news_info,
        // which is the reverse of style 12.
        TextView view = mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startMs = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startMs = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getBannerIV() {
        long startMs = System.currentTimeMillis();
        ImageView view = null;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startMs = System.currentTimeMillis();
        View view = null;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startMs = System.currentTimeMillis();
        // The click target is whatever getBtnTV returns, so changing that lookup moves the tap
        // area along with it.
        View view = getBtnTV();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1698044803831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
