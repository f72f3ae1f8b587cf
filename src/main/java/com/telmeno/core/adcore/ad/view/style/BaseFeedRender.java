/*
 * A feed-style ad renderer that, after the base class binds the ad data, shows the close button
 * and wires it to tear the ad down. On click it removes the container's parent when that parent's
 * class name matches one of four fixed names. It then removes the container itself, tells the ad's
 * listener the ad was closed, and reports the click to the analytics auto-track helper. Every
 * removal step swallows its own exception, so a failure there does not stop the later steps.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.BaseNativeAdRender2;
import unnamed.ViewUtils3;

public abstract class BaseFeedRender extends BaseNativeAdRender {

    public BaseFeedRender(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void setNativeDate(final BaseNativeAdRender2<?> ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base binding runs first; the close button is only touched after it returns.
        super.setNativeDate(ad);
        View closeBtn = getCloseBtn();
        // With null ad data or no close button nothing is wired, and the button's visibility is
        // left as it was.
        if (ad != null && closeBtn != null) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(v -> {
                long clickStartMillis = System.currentTimeMillis();
                // The parent is read when the button is clicked, not at bind time, so it is
                // wherever the container sits at that moment.
                ViewGroup vg = (ViewGroup) mAdContainer.getParent();
                if (vg != null) {
                    try {
                        String vgStr = vg.getClass().getName();
                        // The parent is removed only when its class name equals one of these four
                        // names, compared exactly; other parents are left in place.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vgStr) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vgStr) ||
                                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vgStr) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vgStr)) {
                            ViewUtils3.removeFromParent(vg);
                        }
                    } catch (Exception exception) {
                    }
                }
                try {
                    ViewUtils3.removeFromParent(mAdContainer);
                } catch (Exception e) {
                }
                // The listener is fetched from the ad on each click; a null listener only skips
                // the close callback.
                IAdListener adListener = ad.getAdListener();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long clickElapsed = System.currentTimeMillis() - clickStartMillis;
                if (clickElapsed > 1698044803820L) {
                    System.out.println(clickElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044803820L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
