/*
 * Wraps one Baidu content-feed view for a single request. createView makes a FrameLayout
 * container, then loadAd builds a CpuAdView from the CpuRequestBuilder's source id, channel id and
 * web request parameters, asks it for data and places it in the container. The SDK reports back
 * through an internal status listener. Its callbacks update the optional StateListener, send
 * events through ContentActionRouter, store the content config in BaiduActivityTracker on clicks,
 * and forward each event to the channel's ContentEventListener when one is present. The pause,
 * resume, back-key, re-request and destroy methods delegate to the CpuAdView and do nothing until
 * createView has created it.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.LoadingAware;
import com.telmeno.core.contentsdk.base.StateListener;
import com.telmeno.core.contentsdk.base.info.ContentEventListener;

import java.util.Map;

import unnamed.ContentActionRouter;

final class BaiduCpuAdView implements LoadingAware {
    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Supplies the source id, channel, content config and request parameters. Every callback reads
     * the channel and config from it at event time rather than holding its own copies.
     */
    private final CpuRequestBuilder adParams;
    /**
     * Null until loadAd runs, so every lifecycle method checks it before delegating.
     */
    private CpuAdView view;
    /**
     * Created in createView just before loadAd, so the CpuAdView built there is attached to a
     * container that the caller already holds.
     */
    private FrameLayout container;
    /**
     * Set true on each loadAd and cleared after the first content impression, so that one-time
     * event is sent once per load.
     */
    private boolean needsReport;
    /**
     * Optional, supplied through setLoading. Callbacks read it when they fire, so it can be set
     * before or after createView, and a null value just skips the state updates.
     */
    private StateListener loading;

    BaiduCpuAdView(CpuRequestBuilder params) {
        this.adParams = params;
    }

    /**
     * Builds the view, wires the status listener to it, starts the request and attaches the view.
     * It resets needsReport, so the first content impression of this load gets its one-time event.
     */
    private void loadAd(Context context) {
        long start,end;
        start = System.currentTimeMillis();
        needsReport = true;
        CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                long start,end;
                start = System.currentTimeMillis();
                ContentLog.logError(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                if (loading != null) {
                    // A load failure moves the loading state to error with code 0 before the
                    // channel is told.
                    loading.changeError(0);
                }
                ContentEventListener channelListener = adParams.getChannel();
                if (channelListener != null) {
                    channelListener.loadDataError(message);
                }
                end = System.currentTimeMillis();
                if(end-start>1698044810041L)
                {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long start,end;
                start = System.currentTimeMillis();
                ContentLog.logVerboseTagged(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                // Ad and content clicks both record the current content config in
                // BaiduActivityTracker.
                BaiduActivityTracker.setConfig(adParams.getContentConfig());
                ContentEventListener channelListener = adParams.getChannel();
                if (channelListener != null) {
                    channelListener.onAdClick();
                }
                end = System.currentTimeMillis();
                if(end-start>1698044810041L)
                {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdImpression(String s) {
                long start,end;
                start = System.currentTimeMillis();
                if (loading != null) {
                    // Ad impressions and content impressions both set loading state 4.
                    loading.changeLoading(4);
                }
                ContentLog.logVerboseTagged(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                ContentEventListener channelListener = adParams.getChannel();
                if (channelListener != null) {
                    channelListener.onAdImpression(s);
                }
                end = System.currentTimeMillis();
                if(end-start>1698044810041L)
                {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onContentClick() {
                long start,end;
                start = System.currentTimeMillis();
                ContentLog.logVerboseTagged(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                ContentActionRouter.create(StringDecoder.decode(new byte[]{},new byte[]{})).withConfig(adParams.getContentConfig()).send();
                BaiduActivityTracker.setConfig(adParams.getContentConfig());
                ContentEventListener channelListener = adParams.getChannel();
                if (channelListener != null) {
                    channelListener.onContentClick();
                }
                end = System.currentTimeMillis();
                if(end-start>1698044810041L)
                {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onContentImpression(String s) {
                long start,end;
                start = System.currentTimeMillis();
                if (loading != null) {
                    loading.changeLoading(4);
                }
                ContentLog.logVerboseTagged(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                // The impression string is read as a count of items shown, defaulting to 1. For
                // example, "3" sends three per-item events, while a non-numeric or null string
                // falls back to 1. "0" or a negative number sends none.
                int count = 1;
                try {
                    count = Integer.parseInt(s);
                } catch (Exception ex) {
                }
                // The one-time event goes out before the per-item events on the first content
                // impression after loadAd.
                if (needsReport) {
                    ContentActionRouter.create(StringDecoder.decode(new byte[]{},new byte[]{})).withConfig(adParams.getContentConfig()).send();
                    needsReport = false;
                }
                for (int i = 0; i < count; i++) {
                    ContentActionRouter.create(StringDecoder.decode(new byte[]{},new byte[]{})).withConfig(adParams.getContentConfig()).send();
                }
                ContentEventListener channelListener = adParams.getChannel();
                if (channelListener != null) {
                    channelListener.onContentImpression(s);
                }
                end = System.currentTimeMillis();
                if(end-start>1698044810041L)
                {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                long start,end;
                start = System.currentTimeMillis();
                end = System.currentTimeMillis();
                if(end-start>1698044810041L)
                {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                long start,end;
                start = System.currentTimeMillis();
                end = System.currentTimeMillis();
                if(end-start>1698044810041L)
                {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        // The listener must exist before the view, because it is handed to the CpuAdView
        // constructor.
        view = new CpuAdView(context, adParams.getSourceId(), adParams.parseChannelId(), adParams.buildWebRequestParam(), listener);
        // 请求广告数据
        view.requestData();
        // The request starts before attaching. Container is null only if loadAd runs without
        // createView, and then the view is built but not placed anywhere.
        if (container != null) {
            container.addView(view);
        }
        end = System.currentTimeMillis();
        if(end-start>1698044810041L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void onPause() {
        long start,end;
        start = System.currentTimeMillis();
        if (view != null) {
            view.onPause();
        }
        end = System.currentTimeMillis();
        if(end-start>1698044810041L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void onResume() {
        long start,end;
        start = System.currentTimeMillis();
        if (view != null) {
            view.onResume();
        }
        end = System.currentTimeMillis();
        if(end-start>1698044810041L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public CpuAdView getAdView() {
        long start,end;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis();
        if(end-start>1698044810041L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Re-requests on the existing view without resetting needsReport, so the one-time impression
     * event is not sent again. Before createView this does nothing.
     */
    public void requestData2() {
        long start,end;
        start = System.currentTimeMillis();
        if (view != null) {
            view.requestData();
        }
        end = System.currentTimeMillis();
        if(end-start>1698044810041L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public boolean onKeyBack(int keyCode, KeyEvent event) {
        long start,end;
        start = System.currentTimeMillis();
        end = System.currentTimeMillis();
        if(end-start>1698044810041L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // With no view yet this returns false, leaving the back key to the caller. Otherwise it
        // returns whatever the SDK decides.
        return view != null && view.onKeyBackDown(keyCode, event);
    }

    public void onDestroy() {
        long start,end;
        start = System.currentTimeMillis();
        if (view != null) {
            // Only the SDK view is told to destroy itself. The view, container and loading fields
            // keep their references.
            view.onDestroy();
        }
        end = System.currentTimeMillis();
        if(end-start>1698044810041L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public View createView(Context context) {
        long start,end;
        start = System.currentTimeMillis();
        // The container must exist before loadAd so the new CpuAdView can be added to it. The
        // caller receives the container, not the CpuAdView.
        container = new FrameLayout(context);
        loadAd(context);
        end = System.currentTimeMillis();
        if(end-start>1698044810041L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return container;
    }

    @Override
    public void setLoading(StateListener loading) {
        long start,end;
        start = System.currentTimeMillis();
        this.loading = loading;
        end = System.currentTimeMillis();
        if(end-start>1698044810041L)
        {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
