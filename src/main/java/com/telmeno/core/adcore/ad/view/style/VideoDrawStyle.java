/*
 * Builds a video-style feed ad view from a fixed layout and hands out its child views (icon,
 * title, description, button, tag, banner container, click area) to the base renderer by id lookup
 * in mAdContainer. The call-to-action button gets a rounded diagonal gradient background and an
 * optional text color, both read from fields at the moment getBtnTV runs. setBtnBackgroundColors
 * and setBtnTextColor therefore only take effect if called before getBtnTV. The banner area is
 * drawn by an AdvancedBannerRender bound to the ad_view_container child, using image style 2. This
 * style has no close button or separate banner image view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.DensityUtils;

/**
 * 视频广告
 */
public class VideoDrawStyle extends BaseFeedRender {
    /**
     * Default gradient endpoints for the button background; replaced by setBtnBackgroundColors,
     * which always leaves at least two entries here.
     */
    private int[] colors = {0xFFF5454D, 0xFFC835F4};
    /**
     * A value of 0 is treated as no override in getBtnTV, so fully transparent black cannot be
     * applied as a text color.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public VideoDrawStyle(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_video_draw_style_layout;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        // mAdContainer is inherited, and every lookup here assumes it was inflated from the layout
        // returned above; findViewById yields null when an id is absent.
        ImageView view = mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btn = mAdContainer.findViewById(R.id.ad_btn);
        // A gradient needs at least two colors; a single color reaches here duplicated, e.g.
        // {0xFF00FF00} becomes {0xFF00FF00, 0xFF00FF00}, giving a flat green button.
        if (colors != null && colors.length > 1) {
            // BL_TR runs the gradient from the bottom-left corner to the top-right, so with the
            // defaults the red end sits at the bottom-left.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            // The 22dp radius is converted to pixels so the rounding looks the same on every
            // screen density.
            gradientDrawable.setCornerRadius(DensityUtils.dpToPx(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            btn.setBackground(gradientDrawable);
        }
        // The button keeps the text color from its layout unless a nonzero color was set.
        if(btnTextColor != 0) {
            btn.setTextColor(btnTextColor);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return btn;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No close button exists in this style, so callers must handle null.
        return null;
    }

    @AdvancedBannerRender.ImageStyle
    protected int getDrawStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value 2 is passed to AdvancedBannerRender.setImageStyle in initBannerRender.
        return 2;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // The render is bound to the container from getBannerContainer, so that lookup must
        // succeed by the time this runs.
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer());
        advancedBannerRender.setImageStyle(getDrawStyle());
        setBannerRender(advancedBannerRender);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = mAdContainer.findViewById(R.id.ad_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The banner is drawn by the AdvancedBannerRender, not a dedicated ImageView, so null is
        // returned.
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View clickView = mAdContainer.findViewById(R.id.click_view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return clickView;
    }


    /**
     * Null or empty input leaves the current colors unchanged; one color is doubled so getBtnTV
     * can still build a gradient.
     */
    public void setBtnBackgroundColors(int[] colors) {
        long startTime = System.currentTimeMillis();
        if(colors != null && colors.length > 1) {
            this.colors = colors;
        } else if(colors != null && colors.length == 1) {
            this.colors = new int[]{colors[0], colors[0]};
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stored for the next getBtnTV call; passing 0 disables the override there.
     */
    public void setBtnTextColor(int btnTextColor) {
        long startTime = System.currentTimeMillis();
        this.btnTextColor = btnTextColor;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803840L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
