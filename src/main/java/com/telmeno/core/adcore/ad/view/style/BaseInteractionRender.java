/*
 * A base renderer for interaction ads that adds an image banner renderer and an optional countdown
 * display on top of the shared native renderer. The constructor calls the superclass and then
 * initCountdownRender, which wraps the TextView from getCountdownTV in a CountdownTextRender when
 * one exists. renderCountdownTime later forwards each second value to that render and does nothing
 * if none was set. initBannerRender builds an AdvancedBannerRender over the banner container,
 * applies getImageStyle when it is nonzero, and installs it with setBannerRender.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.BaseNativeAdRender2;
import unnamed.CountdownTextRender;
import unnamed.ICountdownRender;

public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender {

    /**
     * Assigned only through setCountdownTimeRender; it stays null when there is no countdown
     * TextView, and renderCountdownTime checks for that.
     */
    private ICountdownRender mCountdownRender;

    public BaseInteractionRender(Context context, ViewGroup container) {
        super(context, container);
        // This runs inside the constructor, so a subclass override of getCountdownTV executes
        // before that subclass's own fields are initialized.
        initCountdownRender();
    }

    @AdvancedBannerRender.ImageStyle
    protected int getImageStyle() {
        // Returns 0 here; initBannerRender applies a style only when an override returns a nonzero
        // value.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803820L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 初始化主视图渲染
     */
    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer());
        int imageStyle = getImageStyle();
        // Zero means no style is chosen, so the banner render keeps its own default and
        // setImageStyle is skipped.
        if (imageStyle != 0) {
            advancedBannerRender.setImageStyle(imageStyle);
        }
        setBannerRender(advancedBannerRender);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803820L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化交互广告倒计时渲染
     */
    protected void initCountdownRender() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView countdownTV = getCountdownTV();
        // Without a countdown TextView no render is installed, and later renderCountdownTime calls
        // do nothing.
        if (countdownTV != null) {
            setCountdownTimeRender(new CountdownTextRender(countdownTV));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803820L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean show) {
        // The flag is ignored at this level; nothing is shown or hidden.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803820L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 渲染交互广告倒计时
     */
    @Override
    public void renderCountdownTime(int second) {
        long currentTimeMillis = System.currentTimeMillis();
        // For example, renderCountdownTime(5) passes 5 straight to the installed render, with no
        // check on its range.
        if (mCountdownRender != null) {
            mCountdownRender.render(second);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803820L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置倒计时渲染
     */
    void setCountdownTimeRender(ICountdownRender countdownIRender) {
        // Package-private, so only classes in this package can replace the countdown render;
        // passing null turns countdown rendering off.
        long currentTimeMillis = System.currentTimeMillis();
        this.mCountdownRender = countdownIRender;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803820L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAdRender2<?> nativeAdData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only delegates to the base binding; unlike the feed renderer, no close button is wired
        // here.
        super.setNativeDate(nativeAdData);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803820L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
