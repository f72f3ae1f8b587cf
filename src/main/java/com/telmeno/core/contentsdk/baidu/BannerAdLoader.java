/*
 * Wraps an AdWorker that loads a scene ad into a given banner container and keeps a handle on the
 * view it produces. The constructor builds the worker and its callbacks but loads nothing;
 * ensureAdShown starts a load, with a bounded retry count, or makes the existing view visible.
 * When the worker reports a load it shows the ad at once, and when it reports display the
 * container's last child is kept as the ad view. Closing the ad hands the same position holder
 * back to the remove listener, and release tears everything down.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdEventListener2;
import unnamed.TimedStringHolder;
import unnamed.ViewUtils3;

public final class BannerAdLoader {

    /**
     * Told about ad close with the position holder; stays null until setListener runs and is
     * cleared again by release.
     */
    private ContentBaiduInfoItemXmView.AdRemoveListener listener;

    private AdWorker adWorker;
    private View adView;
    /**
     * Counts loads started by ensureAdShown; it is never reset, not even after a view arrives or
     * release runs.
     */
    private int retryCount;

    /**
     * ensureAdShown loads only while retryCount is at most this value, so at most six loads
     * happen: counts 0 to 5 pass and increment, and a seventh call with count 6 returns early.
     */
    private static final int MAX_RETRY_COUNT = 5;

    public BannerAdLoader(ViewGroup container, TimedStringHolder adPositionHolder) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);
        final Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        // Without a host activity the worker stays null, so ensureAdShown and release then do no
        // ad work.
        if (activity == null) return;
        // The holder's text is the ad position sent with the request; the same holder object is
        // handed back on close.
        adWorker = new AdWorker(activity, new SceneAdRequest(adPositionHolder.getText())
                , adWorkerParams);
        adWorker.setAdListener(new AdEventListener2() {
            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                // Shows on every load, using the activity resolved in the constructor.
                adWorker.show(activity);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804154L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdRemoved(adPositionHolder);
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804154L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdShowed() {
                long currentTimeMillis = System.currentTimeMillis();
                if (adWorker == null) {
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1698044804154L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                AdWorkerParams adWorkerParams = adWorker.getParams();
                ViewGroup adContainer = adWorkerParams == null ? null : adWorkerParams.getBannerContainer();
                if (adContainer != null) {
                    // The newest child of the banner container is taken as the rendered ad; an
                    // empty container gives index -1, for which getChildAt returns null and the
                    // view stays unset.
                    adView = adContainer.getChildAt(adContainer.getChildCount() - 1);
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804154L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }


        });
    }

    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        if (adWorker != null) {

            // Destroyed before the reference is dropped; afterwards ensureAdShown only bumps the
            // retry count because the worker is null.
            adWorker.destroy();
            adWorker = null;
        }
        adView = null;
        listener = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804154L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void setListener(ContentBaiduInfoItemXmView.AdRemoveListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804154L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = adView;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804154L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    /**
     * With no ad view yet it starts another load while the retry budget lasts; once a view exists
     * it only makes that view visible, so repeated calls are cheap after success.
     */
    public void ensureAdShown() {
        long currentTimeMillis = System.currentTimeMillis();
        if (adView == null) {
            if (retryCount > MAX_RETRY_COUNT) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044804154L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            retryCount++;
            if (adWorker != null) {
                adWorker.load();
            }

        } else {

            ViewUtils3.show(adView);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044804154L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
