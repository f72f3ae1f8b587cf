/*
 * Sets up a feed ad layout with an optional marquee view and an advanced banner, built from layout
 * 11. After super returns, the constructor finds adMarqueeView, applies the requested marquee
 * style, and sets solid colors for style 2 or gradient colors for style 3 before making it
 * visible. setDisplayMarquee then toggles visibility after passing the flag to the base class. The
 * getters map ad elements to ids and return null for the title, icon and banner image that this
 * layout lacks.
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
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewUtils3;

/**
 * Marquee + advanced banner
 */
public class NativeAdStyle11 extends BaseFeedRender {

    /**
     * Holds the marquee as a plain View, cast to AdMarqueeView where its setters are needed. It is
     * null when the id is missing.
     */
    private final View mAdMarqueeView;
    /**
     * The constructor reads mAdContainer directly, so the base constructor must have filled it, or
     * a NullPointerException follows.
     */
    public NativeAdStyle11(Context context, ViewGroup parent, int displayMarqueeStyle) {
        super(context, parent);
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // Skips all marquee setup when the layout lacks adMarqueeView. A non-AdMarqueeView with
        // that id would make the casts fail.
        if (mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setMarqueeStyle(displayMarqueeStyle);
            // Style 2 repeats one color value for a solid fill. Style 3 passes a pair of
            // three-color gradient arrays. Other values leave the colors to AdMarqueeView after
            // setMarqueeStyle.
            if (displayMarqueeStyle == 2) {
                ((AdMarqueeView) mAdMarqueeView).setSolidColors(new int[]{-13312, -13312});
            } else if (displayMarqueeStyle == 3) {
                ((AdMarqueeView) mAdMarqueeView).setGradientColors(new int[]{-40033, -569857, -7048707}, new int[]{-5966677, -786638, -22433});
            }
            // The marquee starts visible, and only a later setDisplayMarquee(false) hides it.
            ViewUtils3.show(mAdMarqueeView);
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ids below must all exist in this layout for the getters to return views rather than
        // null.
        int intValue = R.layout.ssdk_native_ad_style_11;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intValue;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The tag image here is found by iv_tag.
        ImageView nullableTarget = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nullableTarget;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Layout 11 has no title view, so null is returned and headline text goes through
        // getDesTV.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // This group becomes AdvancedBannerRender's target in initBannerRender.
        ViewGroup nullableTarget = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nullableTarget;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null because banner content is rendered into the fl_ad_img group, not into a lone
        // ImageView.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Shares its id with getClickView, so the button text and click handling land on the same
        // view.
        TextView nullableTarget = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nullableTarget;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Found by id rather than via getBtnTV, so overriding getBtnTV leaves the click target
        // unchanged.
        View findViewById = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Accepted as any View type, since no cast is applied.
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // tv_ad_title supplies the description slot in this style.
        TextView nullableTarget = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nullableTarget;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No icon exists in this layout, and callers get null.
        return null;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Null is possible when fl_shake_group is missing, matching @Nullable.
        ViewGroup nullableTarget = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nullableTarget;
    }

    @Override
    protected void initBannerRender(){
        long currentTimeMillis = System.currentTimeMillis();
        // Depends on getBannerContainer, so mAdContainer must be ready before the base class
        // invokes this.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Whether to display the marquee.
     */
    @Override
    public void setDisplayMarquee(boolean isDisplayMarquee) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class records the flag first. The marquee view is then shown or hidden to agree
        // with it.
        super.setDisplayMarquee(isDisplayMarquee);
        if (isDisplayMarquee) ViewUtils3.show(mAdMarqueeView); else ViewUtils3.hide(mAdMarqueeView);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
