/*
 * Lays out an interstitial ad from the layout ssdk_interction_style_1: its getters look up the
 * title, subtitle, tag, button, close, countdown and click views by id in mAdContainer. Images are
 * not exposed through getBannerIV or getIconIV, which return null. Instead, the nested
 * BannerRender draws them. For each ad it either fills a row of up to three small images or passes
 * the ad to an AdvancedBannerRender on the big-image container. Each method times its body and
 * prints only when the elapsed time passes a fixed constant.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BaseBannerRender;

import java.util.List;

import unnamed.BaseNativeAdRender2;
import unnamed.DensityUtils;
import unnamed.ImageOptions;
import unnamed.ViewUtils3;

/**
 * 基础插屏广告样式，用来布局广告
 */
public class InteractionStyle1 extends BaseInteractionRender {
    /**
     * Caps the small-image row. With 5 URLs only indexes 0 to 2 are looked at, and empty URLs
     * among them are skipped rather than replaced, so fewer than three images may appear.
     */
    private static final int MAX_SMALL_IMG_COUNT = 3;

    public InteractionStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Both containers come from mAdContainer, so the layout must already be in place. The cast
        // throws ClassCastException if the small-image id is not a LinearLayout. A missing id
        // gives null, which renderSmallImgLayout checks for.
        setBannerRender(new BannerRender(getBannerContainer(), (LinearLayout) mAdContainer.findViewById(R.id.naive_interction_little_img_container)));
        long elapsed = System.currentTimeMillis() - startTime;
        // The print runs only when the measured milliseconds exceed this constant, which a single
        // step normally does not reach.
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int temp = R.layout.ssdk_interction_style_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }


    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The view with this id is read as a ViewGroup because AdvancedBannerRender draws into it,
        // not into a bare ImageView.
        ViewGroup temp = (ViewGroup) mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView temp = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView temp = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView temp = (TextView) mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View temp = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView temp = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public ImageView getBannerIV() {
        // 由于有多张小图，要特殊处理，所以不提供给BaseRender
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconIV() {
        // 广告不带ICON
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // Returns null if the layout has no view with this id; the cast assumes the view is a
        // TextView.
        TextView temp = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click area is a separate view in the layout, not the button from getBtnTV; the
        // @NonNull contract holds only while this id exists in the layout.
        View temp = mAdContainer.findViewById(R.id.interction_title_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }


    /**
     * Holds both image containers and chooses between them on every render call, so one instance
     * can show a big image for one ad and a row of small images for the next.
     */
    private static class BannerRender extends BaseBannerRender {
        /**
         * The image options are fetched once when BannerRender is built and reused for every small
         * image it loads.
         */
        private DisplayImageOptions mImageLoaderOpt = ImageOptions.getImageLoader();
        private ViewGroup simpleBannerContainer;
        private LinearLayout multBannerContainer;

        public BannerRender(ViewGroup simpleBannerContainer, LinearLayout multBannerContainer) {
            this.simpleBannerContainer = simpleBannerContainer;
            this.multBannerContainer = multBannerContainer;
        }

        @Override
        public void render(BaseNativeAdRender2<?> adData) {
            long startTime = System.currentTimeMillis();
            // A null adData draws nothing and leaves both containers as they were.
            if (adData != null) {
                List<String> imageList = adData.getImageUrls();
                // Two or more URLs go to the small-image row. A null, empty or single-URL list
                // takes the big-image path. For example, size 1 gives a big image and size 2 gives
                // two small images.
                if (imageList != null && imageList.size() > 1) {
                    renderSmallImgLayout(adData);
                } else {
                    renderBigImgLayout(adData);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803823L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        private void renderBigImgLayout(BaseNativeAdRender2<?> adData) {
            long startTime = System.currentTimeMillis();
            // A new AdvancedBannerRender is made on each call, so no render state carries over
            // between ads. Image style 1 is set before render is called.
            AdvancedBannerRender render = new AdvancedBannerRender(simpleBannerContainer);
            render.setImageStyle(1);
            render.render(adData);

            // Only the container just filled is shown; this path does not touch the small-image
            // container.
            ViewUtils3.show(simpleBannerContainer);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803823L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void renderSmallImgLayout(BaseNativeAdRender2<?> adData) {
            long startTime = System.currentTimeMillis();
            // Without a small-image container nothing is drawn, and the big-image path is not
            // tried as a fallback.
            if (multBannerContainer == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803823L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Clears images from an earlier render so that repeated calls do not stack rows of
            // images.
            multBannerContainer.removeAllViews();

            // render, the only caller, has already checked that this list is non-null and has more
            // than one entry.
            List<String> mOriginImageUrls = adData.getImageUrls();
            // For example, 2 URLs give count 2 and 7 URLs give count 3.
            int count = Math.min(mOriginImageUrls.size(), MAX_SMALL_IMG_COUNT);
            for (int i = 0; i < count; i++) {
                String imgUrl = mOriginImageUrls.get(i);
                if (TextUtils.isEmpty(imgUrl)) {
                    continue;
                }

                //add ImageView start
                ImageView imgView = new ImageView(multBannerContainer.getContext());
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView.setBackgroundColor(
                        multBannerContainer.getContext().getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                // The view is added before its layout params are read, because addView gives it
                // parameters generated by the LinearLayout, so the cast succeeds. Before adding,
                // getLayoutParams would return null.
                multBannerContainer.addView(imgView);
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) imgView.getLayoutParams();
                para.height = LinearLayout.LayoutParams.MATCH_PARENT;
                // Each image is a fixed 104dp wide, converted to pixels, and fills the row's
                // height. Margins are 2.5dp on the left and 2dp on the right.
                para.width = DensityUtils.dpToPx(104f);
                para.setMargins(DensityUtils.dpToPx(2.5f), 0, DensityUtils.dpToPx(2f), 0);
                imgView.setLayoutParams(para);
                //add ImageView end

                ImageLoader.getInstance().displayImage(imgUrl,
                        imgView, mImageLoaderOpt);
            }

            // The row is shown even if every URL was empty and no image was added.
            ViewUtils3.show(multBannerContainer);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803823L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
