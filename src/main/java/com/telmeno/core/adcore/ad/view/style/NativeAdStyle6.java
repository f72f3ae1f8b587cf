/*
 * Binds the view slots that BaseFeedRender fills to the children of layout ssdk_native_ad_style_6,
 * looking up each id inside mAdContainer, the container passed to the constructor, so lookups
 * succeed only after that layout is inflated into it. This style uses its own set of ids and does
 * not override getShakeContainer, so that slot is left to BaseFeedRender. Banner content is drawn
 * by an AdvancedBannerRender placed in fl_ad_img, which is why getBannerIV returns null. The click
 * target is taken from getBtnTV, so the button id is named in one place.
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

public class NativeAdStyle6 extends BaseFeedRender{
    public NativeAdStyle6(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long cur = System.currentTimeMillis();
        // Every id looked up below must exist in this layout with a compatible widget type, so
        // swapping the resource means checking each getter.
        int ar = R.layout.ssdk_native_ad_style_6;
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ar;
    }

    @Override
    public ImageView getAdTagIV() {
        long cur = System.currentTimeMillis();
        // The cast assumes ad_tag is an ImageView; any other widget type under that id throws
        // ClassCastException when this is called.
        ImageView ar = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ar;
    }

    @Override
    public TextView getAdTitleTV() {
        long cur = System.currentTimeMillis();
        TextView ar = (TextView) mAdContainer.findViewById(R.id.ad_title);
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ar;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long cur = System.currentTimeMillis();
        ViewGroup ar = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ar;
    }

    @Override
    protected void initBannerRender() {
        long cur = System.currentTimeMillis();
        // Builds a new renderer on each call around the current fl_ad_img lookup, so call this
        // only once the layout is in mAdContainer.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public ImageView getBannerIV() {
        long cur = System.currentTimeMillis();
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Callers must accept null here, because banner drawing goes through the renderer set in
        // initBannerRender.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long cur = System.currentTimeMillis();
        // The cast requires the btn view to be a TextView; getClickView relies on this same
        // lookup.
        TextView ar = (TextView) mAdContainer.findViewById(R.id.btn);
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ar;
    }

    @NonNull
    @Override
    public View getClickView() {
        long cur = System.currentTimeMillis();
        // Delegates to getBtnTV, so the clickable view and the button text view are always the
        // same object, and renaming the btn id changes both.
        TextView ar = getBtnTV();
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ar;
    }

    @Override
    public TextView getDesTV() {
        long cur = System.currentTimeMillis();
        TextView ar = (TextView) mAdContainer.findViewById(R.id.des_tv);
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ar;
    }

    @Override
    public ImageView getIconIV() {
        long cur = System.currentTimeMillis();
        ImageView ar = (ImageView) mAdContainer.findViewById(R.id.icon_img);
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ar;
    }

    @Override
    public View getCloseBtn() {
        long cur = System.currentTimeMillis();
        // Returned as a plain View, so close_btn may be any widget type in the layout.
        View ar = mAdContainer.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis()-cur;
        if(l > 1698044803837L){
            System.out.println(l+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ar;
    }
}
