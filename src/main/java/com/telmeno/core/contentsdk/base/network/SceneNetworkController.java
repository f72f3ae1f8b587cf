/*
 * Builds scene-configuration requests. Each public getter puts the scene id and one fixed field
 * into a JSON body, targets a fixed path through getUrl, and installs a converter that maps the
 * JSON response into a SceneConfig stamped with the requested scene id. The two getters have the
 * same shape, except that the first also writes every response to the error log. destroy and
 * onStateChanged only delegate, so the base class still removes the lifecycle observer and
 * destroys the controller on ON_DESTROY.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810021L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return funName;
    }

    @Override
    protected String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String host = NetworkErrors.getNetStateText();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810021L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return host;
    }

    /**
     * Only builds and configures the request; nothing here sends it. The caller runs the returned
     * call and receives a SceneConfig.
     */
    public ContentRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        // If put throws, the exception is logged quietly and the request is still built with
        // whatever keys were added before the failure.
        try {
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sceneId);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (JSONException e) {
            ContentLog.logQuietly(e);
        }
        // Declared final so the anonymous converter can capture it for its debug log line.
        final String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Chains the JSON body, the url as tag and a timeout of 1 in the builder's unit, then
        // types the call to SceneConfig.
        ContentRequest<SceneConfig> call = newContentRequest()
                .withJsonBody(body)
                .withTag(url)
                .withTimeout(1)
                .typed();
        // A raw ResponseConverter is used, so onResponse takes and returns Object. The cast to
        // JSONObject assumes the request delivers a JSON object; any other type throws
        // ClassCastException.
        parse(call, new ResponseConverter() {
            @Override
            public Object onResponse(Object response) {
                long currentTimeMillis = System.currentTimeMillis();
                SceneConfig sceneConfig = parseConfig((JSONObject) response);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044810020L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }

            public SceneConfig parseConfig(JSONObject jsonObject) {
                long parseStart = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                // A null response yields an empty SceneConfig with sceneId unset rather than null,
                // so callers always receive an object.
                if (jsonObject == null) {
                    long elapsed = System.currentTimeMillis() - parseStart;
                    if (elapsed > 1698044810020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return sceneConfig;
                }
                // The request url and the full response body are logged only when debug logging is
                // on.
                if (ContentLog.isDebug()) {
                    ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                }
                // Unlike the debug line above, this logs the full response at error level whether
                // or not debug mode is on.
                Log.e(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + jsonObject.toString());
                // optString returns an empty string for a missing key, so absent fields become
                // empty strings, not null.
                sceneConfig.adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sceneConfig.placeId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sceneConfig.platformName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Taken from the method argument, not the response, so it is set even when the
                // server omits it.
                sceneConfig.sceneId = sceneId;
                long elapsed = System.currentTimeMillis() - parseStart;
                if (elapsed > 1698044810020L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810021L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return call;
    }

    /**
     * Builds the request the same way as getJuXiangWanConfig, with its own decoded keys and path;
     * its converter has no error-level log line.
     */
    public ContentRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sceneId);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (JSONException e) {
            // As in the first getter, a failed put still leaves a request built from the partial
            // body.
            ContentLog.logQuietly(e);
        }
        final String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ContentRequest<SceneConfig> call = newContentRequest()
                .withJsonBody(body)
                .withTag(url)
                .withTimeout(1)
                .typed();
        parse(call, new ResponseConverter() {
            @Override
            public Object onResponse(Object response) {
                long currentTimeMillis = System.currentTimeMillis();
                // Same cast assumption as the first converter: a non-JSONObject response throws
                // ClassCastException.
                SceneConfig sceneConfig = parseConfig((JSONObject) response);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1698044810020L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }

            public SceneConfig parseConfig(JSONObject jsonObject) {
                long parseStart = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                // A null response again returns an empty SceneConfig without the scene id.
                if (jsonObject == null) {
                    long elapsed = System.currentTimeMillis() - parseStart;
                    if (elapsed > 1698044810020L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return sceneConfig;
                }
                if (ContentLog.isDebug()) {
                    ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                }
                sceneConfig.adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sceneConfig.placeId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sceneConfig.platformName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The scene id always comes from the caller's argument.
                sceneConfig.sceneId = sceneId;
                long elapsed = System.currentTimeMillis() - parseStart;
                if (elapsed > 1698044810020L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810021L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return call;
    }

    @CallSuper
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only delegates; the base destroy removes the lifecycle observer before the parent
        // cleanup.
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810021L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates so that ON_DESTROY still triggers destroy through the base class.
        super.onStateChanged(source, event);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698044810021L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
