/*
 * Fetches a content configuration for one content id and forwards a single pending request to the
 * module that handles the configuration's platform. Callers chain setContentId, setActivity and
 * one of the setPendingRequest overloads, then call execute, which asks ContentNetworkController
 * for the config and registers this object as both the success and the error listener. On success,
 * onResponse casts the result to ContentConfig and loadContent dispatches on the runtime type of
 * the pending request and the platform string. Unknown platforms and network errors both end in
 * onErrorResponse, which reports a message to the error callback carried by the pending request.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.LoadErrorCallback;
import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.module.ActivityContentHandler;
import com.telmeno.core.contentsdk.base.module.ContentHandler;
import com.telmeno.core.contentsdk.base.module.ContentModule2;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import unnamed.ContentListener;
import unnamed.Request2;

class ContentLoader implements Response.Listener, Response.ErrorListener {
    /**
     * Application context, passed only to the ContentInfo2 branches of loadContent, which load
     * info without an Activity.
     */
    private final Context appContext;
    /**
     * Passed to the Request2 and ContentListener handlers; stays null unless setActivity is called
     * before the response is handled.
     */
    private Activity activity;
    /**
     * Holds a Request2, ContentListener or ContentInfo2, and each overload overwrites it, so only
     * the last one set is dispatched. Its runtime type selects both the branch in loadContent and
     * the error callback in onErrorResponse; if it is null, loadContent does nothing and errors
     * reach no callback.
     */
    private Object pendingRequest;
    /**
     * Read by execute as the key for getContentConfig, so it must be set before execute.
     */
    private String contentId;
    private final ContentNetworkController networkController;

    ContentLoader(Context context) {
        networkController = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }


    /**
     * The three overloads share one field and return this, so they can be chained with
     * setContentId and setActivity.
     */
    ContentLoader setPendingRequest(Request2 request) {
        long currentTimeMillis = System.currentTimeMillis();
        this.pendingRequest = request;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    ContentLoader setPendingRequest(ContentListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.pendingRequest = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    ContentLoader setPendingRequest(ContentInfo2 info) {
        long currentTimeMillis = System.currentTimeMillis();
        this.pendingRequest = info;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    ContentLoader setActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        this.activity = activity;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * Sends the request immediately. Results arrive through onResponse or onErrorResponse, which
     * read the fields at delivery time, so any setter called after execute changes what is
     * dispatched.
     */
    void execute() {
        long currentTimeMillis = System.currentTimeMillis();
        networkController.getContentConfig(contentId).setResponseListener(this).setErrorListener(this).requestNow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    ContentLoader setContentId(String contentId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.contentId = contentId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * Picks a handler by request type, then by platform. For example, a ContentListener whose
     * config platform equals KS_SHOP's string goes to ContentModule2.launch, the same module used
     * for KS_VIDEO.
     */
    public void loadContent(ContentConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        // Compared with equals on each enum's platform string, so a null platform matches no
        // branch and ends in the error path; a null config throws here.
        String platform = config.platform;

        // Hand the pending request to the module registered for the configured platform.
        if (pendingRequest instanceof Request2) {
            Request2 request = (Request2) this.pendingRequest;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform);
                // The Request2 branch starts its handler with the Activity, whereas the
                // ContentInfo2 branch below uses appContext.
                ModuleRegistry.getModule(ActivityContentHandler.class).start(activity, request, config);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentHandler.class).start(activity, request, config);
            } else {

                // For an unmatched platform, the platform is put into a message that is shown as a
                // debug toast. It is then passed through onErrorResponse so the request's own
                // error callback is notified.
                String msg = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                ContentLog.showDebugToast(msg);
                onErrorResponse(new VolleyError(msg));
            }
        } else if (pendingRequest instanceof ContentListener) {
            ContentListener callback = (ContentListener) this.pendingRequest;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform);
                // Fully qualified because the module type shares this class's simple name.
                ModuleRegistry.getModule(com.telmeno.core.contentsdk.base.module.ContentLoader.class).launch(activity, callback, config);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentModule2.class).launch(activity, callback, config);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentModule2.class).launch(activity, callback, config);
            } else {
                String msg = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                ContentLog.showDebugToast(msg);
                onErrorResponse(new VolleyError(msg));
            }
        } else if (pendingRequest instanceof ContentInfo2) {
            ContentInfo2 callback = (ContentInfo2) this.pendingRequest;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform);
                // Info loads receive appContext rather than the Activity.
                ModuleRegistry.getModule(LoaderModule.class).loadInfo(appContext, callback, config);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform);
                ModuleRegistry.getModule(com.telmeno.core.contentsdk.base.module.ContentLoader.class).loadInfo(appContext, callback, config);
            } else {
                String msg = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                ContentLog.showDebugToast(msg);
                onErrorResponse(new VolleyError(msg));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null error gets a fixed fallback message; otherwise getMessage is used and may itself
        // be null.
        String msg = error == null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        // Each request type carries its own error callback, fetched through getCallback, getCap or
        // getLoadListener respectively.
        LoadErrorCallback callback = null;
        if (pendingRequest instanceof Request2) {
            callback = ((Request2) this.pendingRequest).getCallback();
        } else if (pendingRequest instanceof ContentListener) {
            callback = ((ContentListener) this.pendingRequest).getCap();
        } else if (pendingRequest instanceof ContentInfo2) {
            callback = ((ContentInfo2) this.pendingRequest).getLoadListener();
        }

        // If there is no pending request or no callback, the error is dropped without notice.
        if (callback != null) {
            callback.onLoadedError(msg);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object response) {
        long currentTimeMillis = System.currentTimeMillis();
        // The response is cast without checking, so any non-ContentConfig object throws
        // ClassCastException here instead of reaching the error callback.
        loadContent((ContentConfig) response);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698044804161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
