/*
 * Base renderer for native ad views. The constructor inflates the subclass's container layout and
 * sets up a banner renderer. setNativeDate then fills the title, discount, ad tag, button,
 * description, icon and banner views from one ad data object, can add a shake layer, and hands the
 * banner container and click views back to that data object. Subclasses supply the layout and view
 * lookups, and any lookup that returns null is skipped. setExtraInfos, setShakeEnable and
 * setAdStyle only affect fallback text and the shake layer if called before setNativeDate.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRenderer;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.BaseNativeAdRender2;
import unnamed.ImageOptions;
import unnamed.ViewUtils3;

public abstract class BaseNativeAdRender implements INativeAdRender {
    protected static final boolean SHOW_AD_MARQUEE_VIEW = false;
    protected static final boolean SHOW_BUTTON = true;
    private Context mContext;
    protected ViewGroup mAdContainer;
    private int adStyle;
    protected boolean wrapHeight;
    private String appName;
    private String developerName;
    boolean needDisplayMarquee;
    protected BannerRenderer mBannerRender;
    private boolean enableShakeView = false;
    boolean mEnableDownloadGuide;
    public BaseNativeAdRender(Context context, ViewGroup container) {
        // Keeping only the application context avoids holding an Activity, while inflation below
        // still uses the caller's context so its theme applies.
        mContext = context.getApplicationContext();
        // attachToRoot is false, so the container gets layout params from the parent but is not
        // added to it; whoever calls getAdContainer attaches it.
        mAdContainer = ((ViewGroup) LayoutInflater.from(context)
                .inflate(getAdContainerLayout(), container, false));
        // This runs inside the constructor, before subclass field initializers, so a getBannerIV
        // override must find its view through mAdContainer alone.
        initBannerRender();
    }


    protected void initBannerRender() {
        ImageView bannerIV = getBannerIV();
        if(null != bannerIV) {
            // With no banner ImageView, mBannerRender stays null and banner rendering is skipped
            // unless setBannerRender supplies one later.
            setBannerRender(new BannerImageRender(bannerIV));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getAdContainer() {
        // The cast is unchecked, so asking for the wrong ViewGroup subtype fails with
        // ClassCastException at the caller's assignment.
        return (T) mAdContainer;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    protected TextView getAdDiscountTV() {
        return null;
    }

    @Override
    public void setNativeDate(BaseNativeAdRender2<?> nativeData) {
        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Null data returns after the log call, before any view is touched.
        if (nativeData == null) {
            return;
        }

        TextView tv = getAdTitleTV();
        if (null != tv) {
            tv.setText(getTitle(nativeData));
        }
        tv = getAdDiscountTV();
        if (null != tv) {
            // The discount view shows the value from getAdUnitId and is hidden when that is null
            // or empty.
            String buyNum = nativeData.getAdUnitId();
            if(TextUtils.isEmpty(buyNum)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(buyNum);
            }

        }

        // adTag
        if (nativeData.getIconRes() != 0) {
            ImageView adTag = getAdTagIV();
            if (null != adTag) {
                adTag.setImageResource(nativeData.getIconRes());
            }
            ViewUtils3.show(adTag);
        } else if (!TextUtils.isEmpty(nativeData.getDescriptionText())) {
            ImageView adTag = getAdTagIV();
            if (null != adTag) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(nativeData.getDescriptionText(), adTag,
                        ImageOptions.getImageLoader());
            }
            ViewUtils3.show(adTag);
        } else {
            ViewUtils3.hide(getAdTagIV());
        }
        // 按钮
        if (null != (tv = getBtnTV())) {
            tv.setText(nativeData.getButtonText());
        }
        if (null != (tv = getDesTV())) {
            tv.setText(getDesc(nativeData));
        }

        if(null != mBannerRender) {
            mBannerRender.render(nativeData);
        }

        // A subclass shake container gets the layer inflated and attached directly; without one,
        // only style 51 gets an overlay placed after layout.
        if (enableShakeView) {
            ViewGroup shakeLayer = getShakeContainer();
            if (shakeLayer != null) {
                LayoutInflater.from(shakeLayer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, shakeLayer, true);
            } else if (adStyle == 51) {
                addShakeViewWhenCustomRender();
            }

        }

        ImageView iv = getIconIV();
        if (iv != null) {
            String iconUrl = nativeData.getIconUrl();
            // When there is no icon URL, the first image URL is used instead, so an empty icon URL
            // with images [a, b] loads a.
            if (TextUtils.isEmpty(iconUrl)) {
                    List<String> images = nativeData.getImageUrls();
                    if(null != images && images.size() > 0) {
                        iconUrl = images.get(0);
                    }

            }
            if (iconUrl != null) {
                iv.setVisibility(View.VISIBLE);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(iconUrl,
                        iv,
                        ImageOptions.getImageLoader());
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
                iv.setVisibility(View.INVISIBLE);
            }
        }

        final ViewGroup bannerViewGroup = getBannerContainer();

        // The layout id and this renderer are stored as tags on the banner container so they can
        // be read back from the view later. getBannerContainer is used without a null check and
        // must return a view.
        bannerViewGroup.setTag(R.id.tag_layout_id, getAdContainerLayout());
        bannerViewGroup.setTag(R.id.tag_native_render, this);
        // click events
        List<View> clickViews = getClickViews();
        final ViewGroup adContainer = getAdContainer();
        // The renderer is set on the data before renderInto and renderViews run, and renderViews
        // receives the filtered click list built above.
        nativeData.setRender(this);
        nativeData.renderInto(bannerViewGroup, adContainer);
        nativeData.renderViews(bannerViewGroup, clickViews);

    }

    private void addShakeViewWhenCustomRender() {
        AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 在自定义样式时添加摇一摇样式
        final ViewGroup bannerContainer = getBannerContainer();
        // Measured size and position are zero until layout, so the overlay waits for the first
        // global layout; the listener removes itself so it runs only once.
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The overlay becomes a sibling of the banner in its parent, with the banner's
                // measured size and an x/y that are relative to that same parent.
                ViewGroup container = (ViewGroup) bannerContainer.getParent();
                View shakeView = LayoutInflater.from(bannerContainer.getContext())
                                  .inflate(R.layout.ssdk_layout_shake_layer, container, false);
                container.addView(shakeView, new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
                // set position
                shakeView.setX(bannerContainer.getX());
                shakeView.setY(bannerContainer.getY());

            }
        });

    }
    /**
     * The description view shows the ad's getTitle value, falling back to the app or developer
     * name when it is empty.
     */
    private String getDesc(BaseNativeAdRender2<?> nativeAd) {
        String desc = nativeAd.getTitle();
        if (TextUtils.isEmpty(desc)) {
            desc = getExtraInfoText();
        }
        return desc;
    }

    /**
     * The title view shows the ad's getBodyText value, with the same fallback.
     */
    private String getTitle(BaseNativeAdRender2<?> nativeAd) {
        // 没有字段时显示AppName或者是开发者
        String title = nativeAd.getBodyText();
        if (TextUtils.isEmpty(title)) {
            title = getExtraInfoText();
        }
        return title;
    }

    /**
     * A non-empty appName is preferred. Otherwise developerName is returned, which is still null
     * if setExtraInfos never set it.
     */
    private String getExtraInfoText() {
        String des = "";
        if (!TextUtils.isEmpty(appName)) {
            des = appName;
        } else {
            des = developerName;
        }
        return des;
    }

    /**
     * Views are collected in a fixed order (button, banner container, icon, title, description,
     * extra click view), and null lookups are dropped.
     */
    protected List<View> getClickViews() {
        List<View> ret = new ArrayList<>();
        checkAndSetView(ret, getBtnTV());
        checkAndSetView(ret, getBannerContainer());
        checkAndSetView(ret, getIconIV());
        checkAndSetView(ret, getAdTitleTV());
        checkAndSetView(ret, getDesTV());
        checkAndSetView(ret, getClickView());

        return ret;
    }

    protected void checkAndSetView(List<View> views, View view) {
        if(null != view) {
            views.add(view);
        }
    }

    public void setAdStyle(int style) {
        // Only the value 51 is checked, and only when no shake container exists.
        adStyle = style;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }


    @Nullable
    public ViewGroup getShakeContainer() {
        return null;
    }

    @Override
    public void setDisplayMarquee(boolean hasMarquee) {
        needDisplayMarquee = hasMarquee;
    }

    public void setShakeEnable(boolean enable) {
        enableShakeView = enable;
    }

    public void setExtraInfos(Map<String, String> extraInfos) {
        // A null or empty map leaves any earlier names unchanged. A missing key sets that name to
        // null.
        if (null != extraInfos && extraInfos.size() > 0) {
            appName = extraInfos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            developerName = extraInfos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName);
        }
    }

    protected void setBannerRender(BannerRenderer bannerRender) {
        // Passing null turns off banner rendering in setNativeDate.
        mBannerRender = bannerRender;
    }

    public BannerRenderer getBannerRender() {
        return mBannerRender;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        mEnableDownloadGuide = enable;
    }


}
