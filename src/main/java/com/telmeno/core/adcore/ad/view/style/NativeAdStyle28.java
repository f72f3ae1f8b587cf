/*
 * Supplies the views of a feed ad for layout ssdk_native_ad_style_28: icon, ad tag, title, button,
 * description, close button and a scrolling marquee. The constructor sets up the marquee once,
 * right after the base constructor returns. Each call to setDisplayMarquee forwards the flag to
 * the base and then shows the marquee. Getters look up views by id in mAdContainer, and only the
 * button is the click view.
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
import com.telmeno.core.adcore.ad.view.AdMarqueeView;

import unnamed.ViewUtils3;

/**
 * 滚动文本
 * 图标+广告标签+标题+按钮+下方文本+关闭按钮
 */
public class NativeAdStyle28 extends BaseFeedRender {
    /**
     * Typed as View and cast to AdMarqueeView where used. It is null when the layout has no
     * adMarqueeView, and because it is final it is set only in the constructor.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle28(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Reads mAdContainer right after super returns, so the base constructor must already have
        // filled it; otherwise this line throws NullPointerException.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // The guard skips setup for layouts without the view. The casts below throw
        // ClassCastException if the view with this id is not an AdMarqueeView. The two arrays each
        // hold three opaque ARGB colors, since every value starts with alpha 0xFF.
        if (mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setScrollSpeed(3);
            ((AdMarqueeView) mAdMarqueeView).setColors(
                    new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41},
                    new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC}
            );
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.ssdk_native_ad_style_28;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = mAdContainer.findViewById(R.id.iv_tag);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.tv_ad_title);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = mAdContainer.findViewById(R.id.tv_ad_icon);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }


    /**
     * fl_ad_img is returned as the banner container, but initBannerRender attaches no render to
     * it.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = mAdContainer.findViewById(R.id.fl_ad_img);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.tv_ad_btn);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Looks up the same tv_ad_btn view as getBtnTV, so only the button takes clicks, not the whole
     * container. An id change must be made in both methods.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.tv_ad_btn);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.close_btn);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView result = mAdContainer.findViewById(R.id.tv_ad_desc);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Installs no banner render, so no setBannerRender call happens for this style, unlike styles
     * 27 and 3.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the flag to the base first, then calls ViewUtils3.show on the marquee view for either
     * flag value.
     */
    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long startTime = System.currentTimeMillis();
        super.setDisplayMarquee(displayMarquee);
        ViewUtils3.show(mAdMarqueeView);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803835L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
