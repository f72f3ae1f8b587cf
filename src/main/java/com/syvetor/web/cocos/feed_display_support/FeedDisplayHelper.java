/*
 * Connects JSON requests to feed ads. It keeps one AdLoader per id string taken from the JSON, and
 * each loader draws into its own FrameLayout hosted by a FeedAdContainerView. loadAd must run
 * first for an id: it creates or reuses the loader and sets a listener that writes numeric codes
 * into one result object and passes its JSON text to the callback. When the ad is shown, that
 * listener attaches the container and reports its width and height in dp. The other methods act
 * only on ids already loaded, and once release has run, several of them return early.
 */
package com.syvetor.web.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.PluginCallbacks;
import com.syvetor.basis.componentprovider.settings.bean.AdParam;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ScreenUtils2;
import com.syvetor.basis.widget.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedDisplayHelper {
    /**
     * Decoded once when the class loads and used as the log tag for the pause, resume and
     * loader-creation messages.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Receives every ad container; release sets it to null.
     */
    private FeedAdContainerView containerView;
    /**
     * Maps each id to its loader. Only loadAd adds entries, and only release clears them, so the
     * other methods do nothing for ids that loadAd has not seen.
     */
    private HashMap<String, AdLoader> adEntries = new HashMap<>();
    private Activity activity;
    /**
     * Set once by release and never reset. updatePosition, exposeAd and most listener callbacks
     * return early when it is true.
     */
    private boolean released;
    /**
     * Set to false on every loadAd call and to true in onResumeDone, so updatePosition moves only
     * ads whose resume step has finished since they were last loaded.
     */
    private HashMap<String, Boolean> adShown = new HashMap<>();
    /**
     * Holds the latest boolean sent to updatePosition for each id. The show paths read it when
     * calling showAdContainer, and a missing entry counts as false.
     */
    private HashMap<String, Boolean> adFlags = new HashMap<>();
    /**
     * Window coordinates of containerView (index 0 is x, index 1 is y). They are filled only in
     * the constructor and then added to every offset that updatePosition passes on.
     */
    private final int[] location;

    public FeedDisplayHelper(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        location = new int[]{0, 0};
        // Captures the container's window position at construction time; nothing later updates it.
        containerView.getLocationInWindow(location);
    }

    /**
     * Moves an already shown ad to the JSON offsets, converted from dp to px and shifted by the
     * stored window position. For example, an x offset of 20 px with location[0] of 30 gives 50.
     */
    public void updatePosition(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        int x = ScreenUtils2.dp2px((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int y = ScreenUtils2.dp2px((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasEarAdView = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean manualAdvertiseSign = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag is stored before the loader is checked, so it is kept even for ids that are not
        // loaded or not yet shown, and later show calls use it.
        adFlags.put(adId, hasEarAdView);
        AdLoader feedAdEntry = adEntries.get(adId);
        // Boolean.TRUE.equals treats a missing adShown entry as false.
        if (feedAdEntry != null && Boolean.TRUE.equals(adShown.get(adId))) {
            if (released) {
                return;
            }
            AdParam bean = feedAdEntry.getParam();
            if (bean != null) {
                ViewGroup container = bean.getBannerContainer();
                if (container != null) {
                    containerView.updateAdPosition(container,
                            x + location[0], y + location[1],
                            hasEarAdView, manualAdvertiseSign);
                }
            }
        }
    }

    /**
     * Returns true only when the id is non-empty and a loader exists for it; a null object, an
     * empty id or an unknown id return false.
     */
    public boolean pauseAd(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdLoader feedAdEntry = adEntries.get(adId);
            if (feedAdEntry != null) {
                feedAdEntry.pause();
                LogUtils.logD(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same contract as pauseAd, but calls resume on the loader.
     */
    public boolean resumeAd(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdLoader feedAdEntry = adEntries.get(adId);
            if (feedAdEntry != null) {
                feedAdEntry.resume();
                LogUtils.logD(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the JSON or the activity is null; otherwise it returns the loader after
     * starting its load. It can throw JSONException only from the first put of the id into the
     * result.
     */
    public AdLoader loadAd(JSONObject jsonObject, JsCallback jsCallback) throws JSONException {
        if (jsonObject == null || activity == null) {
            return null;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int feedWidth = ScreenUtils2.dp2px((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // This one object is shared by every callback of this call. Keys written by earlier events
        // stay in it, so each report sends all fields gathered so far.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        AdLoader feedAdEntry = adEntries.get(adId);
        // Reset before the loader lookup, so reloading an existing id hides it from updatePosition
        // until onResumeDone runs again.
        adShown.put(adId, false);
        if (feedAdEntry == null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            // Sets the frame's bounds directly so it has the requested width before any layout
            // pass; a width of zero or less leaves the bounds unset.
            if (feedWidth > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(feedWidth);
            }
            AdParam bean = new AdParam();
            bean.setContext(activity);
            bean.setPositionId(adId);
            bean.setBannerContainer(frameLayout);
            feedAdEntry = ComponentManager.getInstance().getAdModule().createLoader(bean);
            adEntries.put(adId, feedAdEntry);
            LogUtils.logD(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }
        // A listener bound to this call's result and callback is set on every call, whether the
        // loader is new or reused.
        feedAdEntry.setListener(new PluginCallbacks() {
            @Override
            public void onResumeDone() {
                if (released) {
                    return;
                }
                adShown.put(adId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {

                }
                LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (jsCallback != null) {
                    jsCallback.call(result.toString());
                }
                // Looks the loader up again instead of using the captured one, so nothing is shown
                // for an id that release has cleared.
                AdLoader feedAdEntry = adEntries.get(adId);
                if (feedAdEntry != null) {
                    AdParam bean = feedAdEntry.getParam();
                    if (containerView == null) {
                        return;
                    }
                    if (bean != null) {
                        ViewGroup container = bean.getBannerContainer();
                        if (container != null) {
                            // Adds the container to the host view before the layout params are
                            // read, so getLayoutParams uses the params the host assigned.
                            containerView.addAdContainer(feedWidth, container);
                            container.removeAllViews();
                            ViewGroup.LayoutParams lp = container.getLayoutParams();
                            // A width of zero or less makes the container fill its parent;
                            // otherwise it uses the px width. For example, 0 becomes MATCH_PARENT.
                            lp.width = feedWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : feedWidth;
                            container.setLayoutParams(lp);
                            feedAdEntry.show(activity);
                            // Posting defers the size report until after the view changes queued
                            // above, so getHeight can reflect the new layout.
                            container.post(() -> {
                                try {
                                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(feedWidth));
                                    int adHeight = container.getHeight();
                                    if (adHeight <= 0) {
                                        // 高度尚未确定，等待布局完成后再回传
                                        LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // Reports whatever height it sees on its first call, even
                                        // zero, then removes itself through the tag.
                                        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
                                            int containerHeight = container.getHeight();
                                            try {
                                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(containerHeight));
                                                LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + feedWidth +
                                                                StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                                                if (jsCallback != null) {
                                                    jsCallback.call(result.toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            Object oldTag = container.getTag();
                                            if (oldTag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldTag);
                                                container.setTag(null);
                                            }
                                        };
                                        // Only one pending listener is kept per container: one
                                        // left by an earlier report is removed before the new one
                                        // is stored in the tag and registered.
                                        Object oldTag = container.getTag();
                                        if (oldTag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                            container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldTag);
                                        }
                                        container.setTag(layoutListener);
                                        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                                    } else {
                                        // The height was already known, so it is reported at once,
                                        // in dp, together with the width.
                                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDp(adHeight));
                                        LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId +
                                                StringDecoder.decode(new byte[]{}, new byte[]{}) + feedWidth +
                                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adHeight);
                                        if (jsCallback != null) {
                                            jsCallback.call(result.toString());
                                        }
                                    }
                                } catch (JSONException e) {

                                }
                            });
                        }
                    }
                }
            }

            // Reports its code, then shows the container with the stored flag for this id, or
            // false when none is stored.
            @Override
            public void onStartDone() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {

                }
                if (jsCallback != null) {
                    jsCallback.call(result.toString());
                }
                LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdLoader feedAdEntry = adEntries.get(adId);
                if (feedAdEntry != null) {
                    ViewGroup container = feedAdEntry.getParam().getBannerContainer();
                    Boolean flag = adFlags.get(adId);
                    boolean onlyEarbacks = false;
                    if (flag != null) {
                        onlyEarbacks = flag.booleanValue();
                    }
                    containerView.showAdContainer(container, onlyEarbacks);
                }
            }

            // Adds its code to the result, reports it and logs the given message.
            @Override
            public void onMessage(String message) {
                if (released) {
                    return;
                }
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsCallback != null) {
                    jsCallback.call(result.toString());
                }
                LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            // Adds its code to the result and reports it, whatever the released flag.
            @Override
            public void onDestroyDone() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsCallback != null) {
                    jsCallback.call(result.toString());
                }
                LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Adds its code to the result and reports it, whatever the released flag.
            @Override
            public void onReady() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsCallback != null) {
                    jsCallback.call(result.toString());
                }
                LogUtils.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The listener is set before load starts, so events raised by loading reach this call's
        // callback.
        feedAdEntry.load();
        return feedAdEntry;
    }

    /**
     * Shows a loaded ad by id using the stored flag, then calls the loader's show without an
     * activity. It does nothing after release or for an unknown id.
     */
    public void exposeAd(JSONObject jsonObject) {
        if (released) {
            return;
        }
        if (adEntries != null) {
            String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoader entry = adEntries.get(adId);
            if (entry != null) {
                ViewGroup container = entry.getParam().getBannerContainer();
                boolean onlyEarbacks = false;
                Boolean flag = adFlags.get(adId);
                if (flag != null) {
                    onlyEarbacks = flag.booleanValue();
                }
                containerView.showAdContainer(container, onlyEarbacks);
                entry.show();
            }
        }
    }

    /**
     * Sets the flag first, so callbacks that check it return early from then on. Clearing the map
     * means that later pause, resume and expose calls find no loader.
     */
    public void release() {
        released = true;
        if (containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;
        if (adEntries != null) {
            adEntries.clear();
        }
    }

}
