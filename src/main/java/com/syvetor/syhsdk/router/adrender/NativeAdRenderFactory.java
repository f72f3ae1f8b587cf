/*
 * Picks one of two native-ad renders by the AdRenderBean's render type and hands it out through
 * getRender. Both are inner classes that read the outer adBean. Every view getter and the
 * container layout id are handed off to that bean. Each render binds the bean to its mAdContainer
 * in its constructor and again when its banner render is set up. Render type 1 gives an
 * InteractionRender; any other value, for example 0 or 2, gives a FeedRender.
 */
package com.syvetor.syhsdk.router.adrender;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.basis.componentprovider.settings.bean.AdRenderBean;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.style.BaseFeedRender;
import com.telmeno.core.adcore.ad.view.style.BaseInteractionRender;
import com.telmeno.core.adcore.ad.view.style.BaseNativeAdRender;

public class NativeAdRenderFactory {
    private final AdRenderBean adBean;
    private final BaseNativeAdRender render;

    /**
     * adSetting must not be null, since getRenderType is called on it at once.
     */
    public NativeAdRenderFactory(Context context, ViewGroup rootView, AdRenderBean adSetting) {
        // adBean has to be assigned before either render is built, because both inner constructors
        // call adBean.bindAdContainer; swapping these steps would make that call fail on a null
        // field.
        this.adBean = adSetting;
        if (adSetting.getRenderType() == 1) {
            render = new InteractionRender(context, rootView);
        } else {
            render = new FeedRender(context, rootView);
        }
    }

    public BaseNativeAdRender getRender() {
        return render;
    }

    public class FeedRender extends BaseFeedRender {
        public FeedRender(Context context, ViewGroup rootView) {
            super(context, rootView);
            // Hands the base class's mAdContainer to the bean right after super() so the bean's
            // getters can find views in it.
            adBean.bindAdContainer(mAdContainer);
        }

        @Override
        public int getAdContainerLayout() {
            return adBean.getAdContainerLayout();
        }

        @Override
        protected void initBannerRender() {
            // Binds again before building the AdvancedBannerRender, so getBannerContainer, which
            // asks the bean, reads from the current mAdContainer.
            adBean.bindAdContainer(mAdContainer);
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }

        @Override
        public ViewGroup getBannerContainer() {
            return adBean.getBannerContainer();
        }

        @Override
        public ImageView getIconIV() {
            return adBean.getIconIV();
        }

        @Override
        public ImageView getBannerIV() {
            return adBean.getBannerIV();
        }

        @Override
        public TextView getAdTitleTV() {
            return adBean.getAdTitleTV();
        }

        @Override
        public TextView getDesTV() {
            return adBean.getDesTV();
        }

        @Override
        public TextView getBtnTV() {
            return adBean.getBtnTV();
        }

        @Override
        public ImageView getAdTagIV() {
            return adBean.getAdTagIV();
        }

        @Override
        @NonNull
        public View getClickView() {
            // The @NonNull promise holds only if the bean's getClickView returns a view.
            return adBean.getClickView();
        }

        @Override
        public View getCloseBtn() {
            return adBean.getCloseBtn();
        }
    }

    public class InteractionRender extends BaseInteractionRender {
        public InteractionRender(Context context, ViewGroup rootView) {
            super(context, rootView);
            // Same binding step as FeedRender, done right after super().
            adBean.bindAdContainer(mAdContainer);
        }

        @Override
        protected void initBannerRender() {
            // Re-binds before the banner render asks the bean for its container, as in FeedRender.
            adBean.bindAdContainer(mAdContainer);
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }

        @Override
        public int getAdContainerLayout() {
            return adBean.getAdContainerLayout();
        }

        @Override
        public ViewGroup getBannerContainer() {
            return adBean.getBannerContainer();
        }

        @Override
        public ImageView getIconIV() {
            return adBean.getIconIV();
        }

        @Override
        public ImageView getBannerIV() {
            return adBean.getBannerIV();
        }

        @Override
        public TextView getAdTitleTV() {
            return adBean.getAdTitleTV();
        }

        @Override
        public TextView getDesTV() {
            return adBean.getDesTV();
        }

        @Override
        public TextView getBtnTV() {
            return adBean.getBtnTV();
        }

        @Override
        public TextView getCountdownTV() {
            // No countdown view is supplied for interaction ads; the bean is not asked for one.
            return null;
        }

        @Override
        public ImageView getAdTagIV() {
            return adBean.getAdTagIV();
        }

        @Override
        @NonNull
        public View getClickView() {
            return adBean.getClickView();
        }

        @Override
        public View getCloseBtn() {
            return adBean.getCloseBtn();
        }
    }
}
