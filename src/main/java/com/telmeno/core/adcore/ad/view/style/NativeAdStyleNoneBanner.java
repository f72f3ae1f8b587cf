/*
 * Supplies a native-ad style with no banner image: most getters look up a child view by id inside
 * mAdContainer, the container held by the BaseFeedRender superclass. The banner slots stay empty:
 * getBannerIV returns null and initBannerRender builds no render, while getBannerContainer hands
 * back the whole ad container. Clicks are routed to the call-to-action button from getBtnTV, and
 * setNativeDate only passes the ad on to the superclass.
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

import unnamed.BaseNativeAdRender2;

public class NativeAdStyleNoneBanner extends BaseFeedRender {
    public NativeAdStyleNoneBanner(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long startMills = System.currentTimeMillis();
        // The getters below look up title, ad_tag, sub_title, btn, icon and close_btn by id, so
        // those ids are expected in this layout; findViewById yields null for any id it lacks.
        int layoutId = R.layout.ssdk_native_ad_style_no_banner;
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getAdTitleTV() {
        long startMills = System.currentTimeMillis();
        // findViewById searches mAdContainer's descendants on every call instead of caching the
        // result, and returns null when no descendant carries the id.
        TextView view = (TextView) mAdContainer.findViewById(R.id.title);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startMills = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startMills = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startMills = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.btn);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startMills = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.icon);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startMills = System.currentTimeMillis();
        // The close button is looked up on demand here, unlike SplashStyle, which caches it in
        // setNativeDate.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startMills = System.currentTimeMillis();
        // With no separate image frame in this layout, the whole ad container doubles as the
        // banner container.
        ViewGroup container = mAdContainer;
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long startMills = System.currentTimeMillis();
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no banner image view, so callers of getBannerIV must tolerate null.
        return null;
    }

    @Override
    protected void initBannerRender() {
        long startMills = System.currentTimeMillis();
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long startMills = System.currentTimeMillis();
        // The button is the click target; although marked @NonNull, the result is null if the
        // layout has no btn id.
        View view = getBtnTV();
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(BaseNativeAdRender2<?> nativeAd) {
        long startMills = System.currentTimeMillis();
        // No extra binding is done; the superclass receives the ad unchanged.
        super.setNativeDate(nativeAd);
        long endMills = System.currentTimeMillis()-startMills;
        if (endMills>1698044803838L){
            System.out.println(endMills+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
