/*
 * Builds a pop-up ad layout that shows no banner image and no ad tag, on the shared interaction
 * renderer. The getters resolve views by id in mAdContainer. Several ids differ from the other
 * styles: the close button, countdown and button views, and the click target, which is the whole
 * bottom container. initBannerRender is overridden with an empty body, so the base banner setup
 * never runs. setNativeDate first lets the base fill the standard views, then loads a second small
 * icon and fills two extra text views from the same ad data.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.BaseNativeAdRender2;
import unnamed.ImageOptions;

public class InteractionStyleNoBanner extends BaseInteractionRender {
    public InteractionStyleNoBanner(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // This style uses the style 6 layout resource; the ids looked up below, such as
        // fl_empty_ad_container and title_2, must exist in it.
        final int layoutId = R.layout.ssdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No ad tag view in this style, so callers get null for that role.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        final TextView title = (TextView) mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The banner role maps to an empty-ad container, and getBannerIV returns null; together
        // with the empty initBannerRender, nothing banner-specific is drawn.
        final ViewGroup flEmptyAdContainer = (ViewGroup) mAdContainer.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flEmptyAdContainer;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        final TextView tvview = (TextView) mAdContainer.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tvview;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The click target is the whole bottom container, not just the tv_view button text, so
        // taps anywhere in that strip count.
        final View linearLayout6 = mAdContainer.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return linearLayout6;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // The close view uses the iv_close id, not the close_btn id used by the other styles.
        final View ivClose = mAdContainer.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ivClose;
    }

    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The countdown text has its own id in this layout; any countdown render the base class
        // builds writes into this view.
        final TextView sceneAdSdkCountDownClose = (TextView) mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneAdSdkCountDownClose;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        final TextView description = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        final ImageView ivAppIconSmall = (ImageView) mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ivAppIconSmall;
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAdRender2<?> data) {
        long currentTimeMillis = System.currentTimeMillis();
        // super runs first and still receives data even when it is null; the check below guards
        // only the extra views this style fills itself.
        super.setNativeDate(data);
        if(data != null) {
            // Universal Image Loader loads the icon URL into iv_app_icon_small with the shared
            // options. This is a second icon view, separate from the R.id.icon view returned by
            // getIconIV.
            ImageLoader.getInstance().displayImage(data.getIconUrl(), (ImageView) mAdContainer.findViewById(R.id.iv_app_icon_small), ImageOptions.getImageLoader());
            TextView mTbody = (TextView) mAdContainer.findViewById(R.id.title_2);
            // title_2 receives the body text and sub_title_2 below receives the title. Both views
            // must exist in the layout, since setText is called on them without a null check.
            mTbody.setText(data.getBodyText());
            TextView mTitle = (TextView) mAdContainer.findViewById(R.id.sub_title_2);
            mTitle.setText(data.getTitle());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
