/*
 * Lays out a news-feed style native ad, with title, info text, icon, a default button and a single
 * image area, and reports null for discount, banner image and countdown. The click target is the
 * default button itself, found through getBtnTV. initBannerRender replaces the base banner setup:
 * it reads a corner dimension and builds an AdvancedBannerRender on the news_single_img container.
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

public class InteractionStyle14 extends BaseInteractionRender {

    public InteractionStyle14(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int ssdk_interction_style_14 = R.layout.ssdk_interction_style_14;
        long currentTimeMillis1 = System.currentTimeMillis();
        // The layout id is returned unchanged; the timing check only prints when the gap between
        // the two reads passes the fixed threshold.
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return ssdk_interction_style_14;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        // This style has no discount text view, so the discount slot is null.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Title and info text come from the news_title and news_info ids.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.news_title);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The single image area acts as the banner container; getBannerIV stays null because
        // rendering goes through the AdvancedBannerRender built on this group.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Click handling goes through getBtnTV instead of a cached field, so any change to the
        // button id there also moves the click target.
        TextView btnTV = getBtnTV();
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        // Null here means this style never shows a countdown.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.news_info);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same icon id as style 13.
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return imageView;
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // getDimensionPixelSize converts the dimension to whole pixels, for example 8dp at a
        // density of 2.75 gives 22 px.
        int dimensionPixelSize = mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        // The same pixel size is passed for the first two numeric arguments and 0 for the last
        // two; super.initBannerRender is not called, so this render fully replaces the base banner
        // setup.
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer(), dimensionPixelSize, dimensionPixelSize, 0, 0);
        advancedBannerRender.setImageStyle(1);
        // Registering the render through setBannerRender is what connects it to the base class;
        // without this call the built render would be unused.
        setBannerRender(advancedBannerRender);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }
}
