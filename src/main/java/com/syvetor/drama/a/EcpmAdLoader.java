/*
 * Wraps an AdLoader created by the ad module and routes its callbacks through an inner proxy
 * before they reach the caller's listener. The proxy adds several behaviors: it cancels the
 * pending load timeout on a resume or message callback, drops the first such callback that arrives
 * after a timeout, counts each destroy against the position id in DailyStateStore, and shows a
 * queued tip with ATipView after a destroy. loadWithTimeout and showWithTip first check a stored
 * preference and a debug switch, and they may simulate callbacks instead of using the real loader.
 * The outer class and the proxy share the timeout handler, the timedOut flag and pendingTip.
 */
package com.syvetor.drama.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.PluginCallbacks;
import com.syvetor.basis.componentprovider.settings.bean.ConfigChange;
import com.syvetor.basis.componentprovider.settings.bean.AdInfo;
import com.syvetor.basis.componentprovider.settings.bean.AdParam;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.PreferenceUtils;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DailyStateStore;
import unnamed.ThreadUtils2;

public class EcpmAdLoader {
    /**
     * Each callback calls the base implementation, then forwards to the wrapped listener, which
     * must be non-null.
     */
    private class ListenerProxy extends PluginCallbacks {
        private final AdLoader loader;
        private final PluginCallbacks listener;

        public ListenerProxy(AdLoader loader, PluginCallbacks listener) {
            this.loader = loader;
            this.listener = listener;
        }

        @Override
        public void onInitDone() {
            super.onInitDone();
            listener.onInitDone();
        }

        @Override
        public void onExitDone() {
            super.onExitDone();
            listener.onExitDone();
        }

        @Override
        public void onResumeDone() {
            super.onResumeDone();
            // Cancels the pending 5-second timeout. If the timeout already fired, this late result
            // is swallowed once and the flag is reset so later callbacks pass again.
            handler.removeCallbacksAndMessages(null);
            if (timedOut) {
                timedOut = false;
                return;
            }
            listener.onResumeDone();
        }

        @Override
        public void onStartDone() {
            super.onStartDone();
            listener.onStartDone();
        }

        @Override
        public void onRetired() {
            super.onRetired();
            listener.onRetired();
        }

        @Override
        public void onMessage(String msg) {
            super.onMessage(msg);
            // Same timeout handling as onResumeDone: a message that arrives after onTimeout has
            // already reported one is dropped once.
            handler.removeCallbacksAndMessages(null);
            if (timedOut) {
                timedOut = false;
                return;
            }
            listener.onMessage(msg);
        }

        @Override
        public void onPauseDone() {
            super.onPauseDone();
            listener.onPauseDone();
        }

        @Override
        public void onStopDone() {
            super.onStopDone();
            listener.onStopDone();
        }

        @Override
        public void onCreateDone() {
            super.onCreateDone();
            listener.onCreateDone();
        }

        @Override
        public void onDestroyDone() {
            super.onDestroyDone();
            // Each destroy increments the daily counter for the loader's position id. This is
            // skipped when the param or the id is null.
            if (loader.getParam() != null && loader.getParam().getPositionId() != null) {
                DailyStateStore.INSTANCE.incrementCounter(loader.getParam().getPositionId());
            }
            // A tip queued by showWithTip is shown once on the top activity, then cleared. It is
            // tagged with this loader's position id so ATipView's tag check passes.
            if (!TextUtils.isEmpty(pendingTip)) {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    ATipView view = new ATipView(topActivity);
                    view.setData(EcpmAdLoader.this.getParam().getPositionId(), pendingTip, null);
                    view.show(EcpmAdLoader.this.getParam().getPositionId());
                }
                pendingTip = null;
            }
            listener.onDestroyDone();
        }

        @Override
        public void onReady() {
            super.onReady();
            listener.onReady();
        }

        @Override
        public void onConfigChanged(ConfigChange info) {
            super.onConfigChanged(info);
            listener.onConfigChanged(info);
        }
    }

    private void notifyResume() {
        if (proxy != null) {
            proxy.onResumeDone();
        }
    }

    /**
     * Reports the timeout through the proxy first, then sets timedOut so the loader's own late
     * result is ignored. Reversing the order would let onMessage consume the flag and drop this
     * timeout message.
     */
    private void onTimeout() {
        if (proxy != null) {
            proxy.onMessage(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        timedOut = true;
    }

    private void notifyError() {
        if (proxy != null) {
            proxy.onMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Simulates an ad closing: destroy first, which counts it and shows any pending tip, then
     * start.
     */
    private void closeAd() {
        if (proxy != null) {
            proxy.onDestroyDone();
            proxy.onStartDone();
        }
    }

    /**
     * Creates and loads a separate loader with no listener. It loads after delayedPreLoadTime ms
     * when that value is positive, otherwise immediately.
     */
    public static void preload(AdParam param, int delayedPreLoadTime) {
        if (delayedPreLoadTime > 0) {
            ThreadUtils2.postDelayed(() -> ComponentManager.getInstance().getAdModule().createLoader(param).load(),
                    delayedPreLoadTime);
        } else {
            ComponentManager.getInstance().getAdModule().createLoader(param).load();
        }
    }

    private final AdLoader loader;
    /**
     * Tip waiting for the next destroy callback. showWithTip sets it and onDestroyDone clears it.
     */
    private String pendingTip;
    /**
     * Null for the constructors without a listener until setListener runs; the simulated callbacks
     * then do nothing.
     */
    private ListenerProxy proxy;

    /**
     * Bound to the constructing thread's looper. It holds only the load timeout, so each
     * removeCallbacksAndMessages(null) cancels that timeout.
     */
    private Handler handler = new Handler();
    /**
     * Set when the timeout fires. Cleared by the next resume or message callback, or by a new
     * request.
     */
    private boolean timedOut = false;

    /**
     * No proxy is installed here; call setListener to receive callbacks.
     */
    public EcpmAdLoader(AdParam param) {
        loader = ComponentManager.getInstance().getAdModule().createLoader(param);
    }

    public EcpmAdLoader(Context context, String positionId, PluginCallbacks listener) {
        AdParam param = new AdParam();
        param.setContext(context);
        param.setPositionId(positionId);

        loader = ComponentManager.getInstance().getAdModule().createLoader(param);
        loader.setListener(proxy = new ListenerProxy(loader, listener));
    }

    public EcpmAdLoader(Context context, String positionId, ViewGroup container, PluginCallbacks listener) {
        AdParam param = new AdParam();
        param.setContext(context);
        param.setPositionId(positionId);
        param.setBannerContainer(container);

        loader = ComponentManager.getInstance().getAdModule().createLoader(param);
        loader.setListener(proxy = new ListenerProxy(loader, listener));
    }

    public EcpmAdLoader(AdParam param, PluginCallbacks listener) {
        loader = ComponentManager.getInstance().getAdModule().createLoader(param);
        loader.setListener(proxy = new ListenerProxy(loader, listener));
    }

    public boolean isReady() {
        return loader.isReady();
    }

    public void show() {
        loader.show();
    }

    /**
     * Loads only when the app config enables ads.
     */
    public void loadIfEnabled() {
        if (AppConfig.getInstance().isAdEnabled()) {
            loader.load();
        }
    }

    public void showWithTip(Activity activity, String tip) {
        // Cancels any running load timeout before showing.
        handler.removeCallbacksAndMessages(null);
        // When online and the stored preference equals the decoded value, the real ad is skipped.
        // closeAd is posted after 1 ms, so the listener sees destroy then start, as if the ad had
        // closed.
        if (AppInfo2.isOnline()
                && PreferenceUtils.getInstance().getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})).equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            ThreadUtils2.postDelayed(this::closeAd, 1);
            return;
        }
        // The tip is kept until onDestroyDone. A null tip, as passed by show(Activity), shows
        // nothing.
        pendingTip = tip;
        loader.show(activity);
    }

    public void destroy() {
        loader.destroy();
    }

    public void show(Activity activity) {
        showWithTip(activity, null);
    }

    public void setListener(PluginCallbacks listener) {
        // The new proxy is installed through the loader's param and replaces the earlier one.
        proxy = new ListenerProxy(loader, listener);
        loader.getParam().setListener(proxy);
    }

    public void prepare() {
        loader.prepare();
    }

    public void loadWithTimeout() {
        handler.removeCallbacksAndMessages(null);
        // Same preference check as showWithTip: instead of requesting, a resume callback is
        // simulated after 2000 ms.
        if (AppInfo2.isOnline() && PreferenceUtils.getInstance().getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})).equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            ThreadUtils2.postDelayed(this::notifyResume, 2 * 1000);
            return;
        }
        // When online and the debug switch is on, an error message is simulated after 2000 ms and
        // no request is made.
        if (AppInfo2.isOnline() && DramaDebug.getSwitchValue()) {
            ThreadUtils2.postDelayed(this::notifyError, 2 * 1000);
            return;
        }
        // Requests, resets timedOut, and arms a 5000 ms timeout that onResumeDone or onMessage
        // cancels. For example, if no callback comes within 5000 ms, onTimeout reports a message,
        // and a resume at 6000 ms is then dropped.
        loader.request();
        timedOut = false;
        handler.postDelayed(this::onTimeout, 5000);
    }

    public AdParam getParam() {
        return loader.getParam();
    }

    public AdInfo getInfo() {
        return loader.getInfo();
    }

    public void pause() {
        loader.pause();
    }
}
