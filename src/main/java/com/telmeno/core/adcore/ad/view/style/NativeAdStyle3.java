/*
 * Supplies the views of a single-image feed ad for layout ssdk_native_ad_style_3, with ad tag,
 * title, description and close button found by id in mAdContainer. The banner image and button
 * slots return null. The title view doubles as the click view, and initBannerRender wraps the
 * news_single_img container in an AdvancedBannerRender.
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

public class NativeAdStyle3 extends BaseFeedRender {
    /**
     * Only forwards to the base. Every getter searches mAdContainer and so depends on the base
     * having set it.
     */
    public NativeAdStyle3(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.ssdk_native_ad_style_3;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = mAdContainer.findViewById(R.id.ad_tag);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The title slot uses id news_info, while the description uses news_title. getClickView calls
     * this method, so a change here also moves the click area.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.news_info);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * initBannerRender passes this container to AdvancedBannerRender, so it must be found before
     * that call.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = mAdContainer.findViewById(R.id.news_single_img);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Delegates to getAdTitleTV instead of returning the container, so only the title text takes
     * clicks. It does a fresh findViewById on each call.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View result = getAdTitleTV();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * findViewById returns null when the layout lacks close_btn.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.close_btn);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The TextView cast is checked at runtime and throws ClassCastException if news_title is
     * another kind of view.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.news_title);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Creates a new AdvancedBannerRender on each call and hands it to setBannerRender.
     * getBannerContainer runs inside, so mAdContainer must already hold the layout.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1698044803836L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
