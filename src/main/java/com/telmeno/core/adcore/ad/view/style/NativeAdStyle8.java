/*
 * Binds one native feed ad layout to the render base class: it names the layout resource and
 * answers the base's view lookups by searching mAdContainer for fixed ids. It returns null for the
 * title, icon and banner image slots, which this layout does not have. The banner area is handed
 * to an AdvancedBannerRender built on the banner container. A marquee view is looked up once in
 * the constructor, hidden at start, and later shown or hidden through setDisplayMarquee. Apart
 * from that marquee field, lookups are not cached, so each getter call searches the view tree
 * again.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewUtils3;

public class NativeAdStyle8 extends BaseFeedRender {
    /**
     * Held from construction so setDisplayMarquee can toggle it without another search; null when
     * the inflated layout has no view with the adMarqueeView id.
     */
    private final View mAdMarqueeView;

    /**
     * mAdContainer is read right after super returns, so the superclass constructor has to have
     * set it; the marquee view is then found once and kept.
     */
    public NativeAdStyle8(Context activity, ViewGroup adContainer) {
        super(activity, adContainer);
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // The marquee starts hidden; the guard skips hiding when the layout has no such view.
        if (mAdMarqueeView != null) {
            ViewUtils3.hide(mAdMarqueeView);
        }
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_8;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803837L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Returns null because this style has no title slot; the tv_ad_title view is served as the
     * description by getDesTV instead.
     */
    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803837L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No icon or standalone banner image exists here, so this and getBannerIV return null; banner
     * content goes through getBannerContainer.
     */
    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803837L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803837L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Null, as annotated, when the layout has no fl_shake_group view; callers must check.
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Builds the renderer on the fl_ad_img container found at this call and registers it with
     * setBannerRender; a missing container is passed on as null.
     */
    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803837L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super runs first so base state is updated, then the marquee field is shown for true and
     * hidden for false; for example false leads to ViewUtils3.hide on the view found in the
     * constructor.
     */
    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long start = System.currentTimeMillis();
        super.setDisplayMarquee(displayMarquee);
        if (displayMarquee) {
            ViewUtils3.show(mAdMarqueeView);
        } else {
            ViewUtils3.hide(mAdMarqueeView);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044803837L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
