/*
 * Lays out another interstitial native ad and maps its title, subtitle, icon, action text, click
 * area and close button to the views the base render fills. It returns null for the banner image
 * and countdown slots, so this style has no countdown. Banner content goes into
 * advanced_view_container through the base banner setup. After that setup, the override sizes a
 * spacer view to the device status bar height so the content starts below the status bar.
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

import unnamed.StatusBarUtils;

public class InteractionStyle13 extends BaseInteractionRender {

    public InteractionStyle13(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int ssdk_interction_style_13 = R.layout.ssdk_interction_style_13;
        long currentTimeMillis1 = System.currentTimeMillis();
        // Output is printed only when the time between the two clock reads passes the fixed
        // threshold; the method returns the layout id either way.
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return ssdk_interction_style_13;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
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
        // Title, subtitle and icon each come from their own id in this layout, unlike style 12,
        // which returns null for the title and icon.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);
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
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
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
        // The banner is drawn into the container from getBannerContainer, so no separate ImageView
        // is given.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The action text and the click area are separate views here: text goes to tv_action_text,
        // while clicks are taken by naive_interction_ad_click_btn.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.tv_action_text);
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
        // Marked NonNull, yet findViewById returns null when the id is absent, so the layout must
        // contain naive_interction_ad_click_btn.
        View findViewById = mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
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
        // Returning null means this style never gives the base render a countdown view to update.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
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
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        return imageView;
    }

    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
        // Same image style value as style 12 returns.
        return 1;
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base banner setup runs first, and the status bar adjustment is layered on top of it
        // rather than replacing it.
        super.initBannerRender();
        // Throws if tv_status_bar is missing, because getLayoutParams is called on the lookup
        // result without a null check.
        ViewGroup.LayoutParams layoutParams = mAdContainer.findViewById(R.id.tv_status_bar).getLayoutParams();
        // The height is written into the existing params object in place, so it applies at the
        // view's next layout pass; with a 63 px status bar, the spacer becomes 63 px tall.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext().getResources());
        long currentTimeMillis1 = System.currentTimeMillis();
        if (currentTimeMillis1 - currentTimeMillis > 1698044803825L) {
            System.out.println(currentTimeMillis1 - currentTimeMillis + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }
    }
}
