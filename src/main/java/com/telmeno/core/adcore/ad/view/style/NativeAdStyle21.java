/*
 * Describes another native feed ad style that keeps its text in two views: a button and a
 * description read from the id other styles use for the title. The icon, title, banner image,
 * close button and ad tag slots return null. The image container is news_single_img, and
 * initBannerRender wraps it in an AdvancedBannerRender without a corner size. The click view is
 * the button from getBtnTV. Every getter adds the same timing check, which does not affect its
 * result.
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

/**
 * Only the button, the description and the image container are resolved by id here; every other
 * slot is null, including the close button.
 */
public class NativeAdStyle21 extends BaseFeedRender {

    /**
     * Hands the context and the ad container to the base class, which provides mAdContainer.
     */
    public NativeAdStyle21(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    // 广告的布局xml 文件
    @Override
    public int getAdContainerLayout() {
        long startTime=System.currentTimeMillis();
        // The layout for this style, expected to hold default_btn, sceneadsdk_default_ad_title and
        // news_single_img.
        int layoutId=R.layout.ssdk_native_ad_style_21;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return layoutId;
    }

    // 广告图标的ImageView
    @Override
    public ImageView getIconIV() {
        long startTime=System.currentTimeMillis();
        // No icon in this layout, so the getter returns null.
        ImageView view=null;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    // 广告标题的TextView
    @Override
    public TextView getAdTitleTV() {
        long startTime=System.currentTimeMillis();
        // The title slot is empty; the text under the title id is exposed through getDesTV
        // instead.
        TextView view=null;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime=System.currentTimeMillis();
        // The button is also the click view, so a missing default_btn leaves both null.
        TextView view=mAdContainer.findViewById(R.id.default_btn);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    // 广告简介的TextView
    @Override
    public TextView getDesTV() {
        long startTime=System.currentTimeMillis();
        // The description reuses sceneadsdk_default_ad_title, the id that style 2 maps to its
        // title.
        TextView view=mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }


    @Override
    public ViewGroup getBannerContainer() {
        long startTime=System.currentTimeMillis();
        // The image container is news_single_img; a non-ViewGroup under this id makes the cast
        // throw.
        ViewGroup group=(ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return group;
    }

    /**
     * 广告图统一都是 两个容器，根据不同广告平台 去选择是用图片还是用 view 来展示
     */
    @Override
    public ImageView getBannerIV() {
        long startTime=System.currentTimeMillis();
        // With null here, the container above is the only banner slot for this style.
        ImageView view=null;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    protected void initBannerRender() {
        long startTime=System.currentTimeMillis();
        // No corner size is passed, unlike style 20; the render wraps whatever getBannerContainer
        // returns at this moment.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime=System.currentTimeMillis();
        // The click target is the button rather than the whole container, so taps elsewhere on the
        // ad are not bound here.
        View view=getBtnTV();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime=System.currentTimeMillis();
        // This layout has no close button, so callers get null and must not assume one.
        View view=null;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime=System.currentTimeMillis();
        // No ad tag image in this style, so the getter returns null.
        ImageView view=null;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1698044803833l){
            System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

}
