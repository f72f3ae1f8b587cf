/*
 * Gives access to one Xiaoman scene, named by a config id, as an embeddable fragment, as a
 * standalone activity, or as an entrance built by the scene module. loadEntrance2 fetches the
 * scene config over the network and caches it in sceneConfig. After that, getFragment and
 * startActivity hand the cached config to the screen; before it arrives they hand over only the
 * id. When no context is given, the SDK application is used in its place.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.SdkCore;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

import unnamed.AppUtils2;
import unnamed.ContentSource;

public final class XiaomanEntranceProvider implements ContentSource {
    /**
     * Null until a config request succeeds; each later success overwrites it.
     */
    private SceneConfig sceneConfig;
    /**
     * Fixed at construction; sent with the config request and passed on as the fallback when no
     * config is cached.
     */
    private final String configId;

    public XiaomanEntranceProvider(String configId) {
        this.configId = configId;
    }

    /**
     * Returns the given context, or the SDK application when it is null, so requests and intents
     * below always get a context.
     */
    @NonNull
    private Context getContext(@Nullable Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            Application application = SdkCore.getApplication();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804164L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return application;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Builds a new fragment on every call. The bundle carries one entry: the serialized config if
     * one is cached, otherwise the raw id, so the fragment has to handle both forms.
     */
    @Override
    @NonNull
    public XiaomanFragment getFragment() {
        long startTime = System.currentTimeMillis();
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();
        if (this.sceneConfig == null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.configId);
        } else {
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sceneConfig);
        }
        fragment.setArguments(bundle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    /**
     * Starts one config request and returns at once; the listeners run later with the result. A
     * null listener is allowed: the config is still cached, but no entrance is built.
     */
    @Override
    public void loadEntrance2(Context context, final XiaomanEntranceListener entranceListener) {
        long startTime = System.currentTimeMillis();
        new SceneNetworkController(getContext(context)).getXiaomanConfig(this.configId)
                .setResponseListener(new Response.Listener() {
                    public void onConfigLoaded(SceneConfig xiaomanConfig) {
                        long startTime = System.currentTimeMillis();
                        // Cached before the listener check, so getFragment and startActivity use
                        // it even when nobody listens.
                        XiaomanEntranceProvider.this.sceneConfig = xiaomanConfig;
                        if (entranceListener != null) {
                            // The entrance comes from the place id inside the loaded config, not
                            // from configId.
                            XiaomanEntrance entrance = ModuleRegistry.getModule(IXiaomanSceneModule.class).loadEntrance(xiaomanConfig.placeId);
                            entranceListener.onSuccess(entrance);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044804164L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        long startTime = System.currentTimeMillis();
                        onConfigLoaded((SceneConfig) response);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044804164L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long startTime = System.currentTimeMillis();
                        // A failed request leaves sceneConfig unchanged, so a config cached by an
                        // earlier load stays in use.
                        if (entranceListener != null) {
                            entranceListener.onError(volleyError);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044804164L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).requestNow();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startActivity(Context context) {
        long startTime = System.currentTimeMillis();
        Context launchContext = getContext(context);
        Intent intent = new Intent(launchContext, SceneXiaomanActivity.class);
        // Same choice as getFragment: the cached config if present, otherwise only the id.
        if (this.sceneConfig == null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.configId);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.sceneConfig);
        }
        // Android needs a new task to start an activity from a non-activity context, such as the
        // application fallback from getContext. setFlags replaces any flags already on the intent.
        if (!(launchContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AppUtils2.startActivitySafely(launchContext, intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804164L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
