/*
 * Generic base for native ad objects of type T. Subclasses supply loading, validity checks and the
 * creative fields, while this class controls render order and listener callbacks. Rendering starts
 * in renderInto, which binds views at once and schedules a delayed render on a main-looper
 * Handler. renderViews clears anything pending on that Handler and calls prepareViews at most once
 * per instance, guarded by the rendered flag. The dispatch methods pass the matching notify method
 * to ThreadUtils3.runOnMainThread, and each notify method calls the current adListener only if one
 * is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生广告渲染基类
 */
public abstract class BaseNativeAdRender2<T> {

    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected List<String> tags;
    /**
     * Stored by setRender; this class never reads it, but subclasses can because it is protected.
     */
    protected INativeAdRender render;
    /**
     * The ad object given at construction; subclasses read it to answer the abstract getters.
     */
    protected T adData;
    /**
     * May be null; every notify method checks for null before calling it.
     */
    protected IAdListener adListener;
    /**
     * One-shot guard set in renderViews before prepareViews runs; nothing here resets it, so
     * prepareViews runs at most once per instance.
     */
    private boolean rendered;
    /**
     * Bound to the main looper. The delayed render and its cancellation in renderViews both act on
     * this one queue.
     */
    protected Handler handler;

    /**
     * The listener goes through setAdListener so that a subclass override of it also applies
     * during construction; the Handler uses the main looper whatever thread builds the object.
     */
    public BaseNativeAdRender2(T adData, @Nullable IAdListener adListener) {
        this.adData = adData;
        setAdListener(adListener);
        this.handler = new Handler(Looper.getMainLooper());
        rendered = false;
    }


    //加载广告
    public abstract void loadAd();
    //广告是否有效
    public abstract boolean isAvailable();


    /**
     * Returns null in this base class; only an override can supply a real value.
     */
    public String getAdSourceId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Binding happens at once, but rendering waits 200 ms. If renderViews is called before then,
     * it removes the pending task, so the caller's clickable list wins. Example: renderInto at 0
     * ms and renderViews at 50 ms gives one prepareViews call, and the task due at 200 ms never
     * runs.
     */
    public void renderInto(@NonNull ViewGroup contentView,@NonNull View view) {
        long startTime = System.currentTimeMillis();
        onBindView(contentView, view);

        // The posted task renders with only the passed view as clickable; it still goes through
        // renderViews, so the rendered guard applies to it too.
        handler.postDelayed(() -> renderAfterDelay(view, contentView), 200);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Hook with an empty body here, called synchronously before the delayed render is posted.
     */
    protected void onBindView(@NonNull ViewGroup contentView, @NonNull View view) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the single view in a one-element list, so the whole view counts as the clickable area.
     */
    private void renderAfterDelay(View view, ViewGroup contentView){
        long startTime = System.currentTimeMillis();
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(view);
        renderViews(contentView, clickableViews);
        AppLogger.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null to removeCallbacksAndMessages removes every callback and message on this
     * handler, which includes a render still pending from renderInto. On a second call only the
     * warning is logged and the new clickable list is ignored.
     */
    public void renderViews(@NonNull ViewGroup contentView, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        if(!rendered) {
            rendered = true;
            prepareViews(contentView, clickableViews);
        }else {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRender(INativeAdRender render) {
        long startTime = System.currentTimeMillis();

        this.render = render;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the resource id R.id.tag_native_render; subclasses may override it to use another
     * id.
     */
    protected int getRenderTagKey() {
        long startTime = System.currentTimeMillis();
        int tagKey = R.id.tag_native_render;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagKey;
    }


    /**
     * Returns null in this base class; callers must handle null unless a subclass overrides it.
     */
    protected ViewGroup findContainer(ViewGroup view) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Empty hook, reached only through renderViews and so at most once per instance.
     */
    protected void prepareViews(@NonNull ViewGroup contentView,@NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract String getIconUrl();
    public abstract List<String> getImageUrls();
    public abstract String getButtonText();
    /**
     * The annotation lets lint check that implementations return a drawable resource id.
     */
    @DrawableRes
    public abstract int getIconRes();
    public abstract String getBodyText();
    public abstract String getTitle();
    public abstract String getAdvertiser();
    public abstract String getAdChoicesUrl();
    public abstract View getAdView();


    /**
     * Null when no listener was given or setAdListener was called with null.
     */
    @Nullable
    public IAdListener getAdListener() {
        long startTime = System.currentTimeMillis();
        IAdListener listener = this.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public void setAdListener(IAdListener adListener) {
        long startTime = System.currentTimeMillis();

        this.adListener = adListener;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only schedules the call through ThreadUtils3. The listener is read when notifyClicked runs,
     * so a listener swapped in before then is the one that gets notified.
     */
    public void dispatchClick() {
        long startTime = System.currentTimeMillis();

        ThreadUtils3.runOnMainThread(() -> notifyClicked(),false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchShown() {
        long startTime = System.currentTimeMillis();

        ThreadUtils3.runOnMainThread(() -> notifyShown(),false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error is captured by the lambda and reaches the listener unchanged, possibly null.
     */
    public void dispatchShowFailed(ErrorInfo error) {
        long startTime = System.currentTimeMillis();

        ThreadUtils3.runOnMainThread(() -> notifyShowFailed(error),false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchClose(){
        long startTime = System.currentTimeMillis();

        ThreadUtils3.runOnMainThread(() -> notifyClosed(),false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds five entries from the body, title, icon URL, image URL list and button text getters.
     * If any put throws, the remaining puts are skipped and the partly filled object is still
     * returned.
     */
    public JSONObject toJson() {
        long startTime = System.currentTimeMillis();
        JSONObject assets = new JSONObject();
        try {
            assets.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getBodyText());
            assets.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            assets.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            assets.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            assets.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException e) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return assets;

    }

    /**
     * Returns null in this base class; only an override can supply a value.
     */
    public String getDescriptionText() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;

    }


    /**
     * Does nothing when no listener is set, so a shown event before setAdListener is lost.
     */
    private void notifyShown() {
        long startTime = System.currentTimeMillis();

        if(null != adListener) {
            adListener.onAdShowed();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClicked() {
        long startTime = System.currentTimeMillis();

        if(null != adListener) {
            adListener.onAdClicked();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only an IAdListener2 receives the ErrorInfo; a plain IAdListener gets the no-argument
     * callback and the error is dropped.
     */
    private void notifyShowFailed(ErrorInfo error) {
        long startTime = System.currentTimeMillis();

        if(null != adListener) {
            if(adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(error);
            }else {
                adListener.onAdShowFailed();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClosed() {
        long startTime = System.currentTimeMillis();

        if (null != adListener) {
            adListener.onAdClosed();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
