/*
 * Supplies the views of the banner interstitial layout to BaseInteractionRender, and also draws
 * the ad's image into a dedicated banner ImageView. The getters look up views by id inside the
 * inherited mAdContainer on every call, and an absent id gives null. setNativeDate first passes
 * the ad data to the base class. It then fetches the banner_2 image through getBannerIV and, if
 * that view exists, hands it with the same data to a new BannerImageRender.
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
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

import unnamed.BaseNativeAdRender2;

/**
 *@description banner插屏
 */
public class InteractionStyle4 extends BaseInteractionRender {
    /**
     * Passes the context and the container to the base class; mAdContainer, which every getter
     * searches, comes from there.
     */
    public InteractionStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Layout resource for this style; it must hold banner_2 as well as the ids shared with the
     * other styles, or the banner image is skipped.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int l = R.layout.ssdk_interction_style_4;
        long s = System.currentTimeMillis() - startTime;
        if (s > 1698044803826L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Ad tag image with id native_interction_ad_tag.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView iv = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv;
    }

    /**
     * Title text view with id title.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView tv = mAdContainer.findViewById(R.id.title);
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    /**
     * Banner container with id banner_container, returned alongside the separate banner image from
     * getBannerIV.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.banner_container);
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;

    }

    /**
     * Unlike the other styles this returns a real view, the image with id banner_2; setNativeDate
     * depends on it and skips image rendering when it is null.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.banner_2);
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Action button text with id btn.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView tv = mAdContainer.findViewById(R.id.btn);
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();

        View view = mAdContainer.findViewById(R.id.btn);

        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;

    }

    /**
     * Close button with id naive_interction_ad_close_btn.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View cb = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cb;
    }

    /**
     * Countdown text with id native_interction_countdown_text.
     */
    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Description text with id des.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView tv = mAdContainer.findViewById(R.id.des);
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    /**
     * Small icon image with id little_icon.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iv = mAdContainer.findViewById(R.id.little_icon);
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv;
    }

    /**
     * Fixed image style of 1, the same as the other two styles.
     */
    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Extends the base handling of the ad data, which runs first so the banner image is drawn only
     * after the base class has taken the data. If the layout lacks banner_2, the base handling
     * still runs and only the image step is skipped.
     */
    @Override
    public void setNativeDate(BaseNativeAdRender2<?> data) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(data);
        ImageView adView = getBannerIV();
        if (adView != null) {
            // A new render is built on every call, bound to the banner image view, so nothing
            // carries over between ads.
            BannerImageRender render = new BannerImageRender(adView);

            render.render(data);
        }
        long sl = System.currentTimeMillis() - startTime;
        if (sl > 1698044803826L) {
            System.out.println(sl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
