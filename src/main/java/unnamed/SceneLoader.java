/*
 * Starts a reward scene. It fetches the scene's configuration over the network by its id and, once
 * a config arrives, hands it with the activity to the registered scene module to start the SDK.
 * startActivity first sets the display label and reward callback on the module, then runs the
 * config request. A failed request is reported to the caller's callback instead. The module is
 * looked up once in the constructor, and the latest config is kept in a field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.integral.reward.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.reward.RewardCallback;

/**
 * 激励场景加载器
 */
public final class SceneLoader implements ContentModel {
    private final String sceneId;
    private IJuXiangWanSceneModule sceneModule;
    private SceneConfig sceneConfig;

    public SceneLoader(String sceneId) {
        this.sceneId = sceneId;
        // Looked up once here and reused by every later call on this loader.
        sceneModule = ModuleRegistry.getModule(IJuXiangWanSceneModule.class);
    }

    /**
     * Returns the given context, or the application held by AdConfigManager when the caller passes
     * null.
     */
    @NonNull
    private Context getContext(@Nullable Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            Application rst = AdConfigManager.getApplication();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698044804163L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rst;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044804163L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * 从远程获取配置后启动SDK
     */
    @Override
    public void loadConfigAndStart(Activity activity, final RewardCallback callback) {
        long start = System.currentTimeMillis();
        // The network controller gets the application context rather than the activity; the
        // activity is still captured by the success listener for startSdk.
        SceneNetworkController controller = new SceneNetworkController(activity.getApplicationContext());
        // Only one of the two listeners handles each outcome: success starts the SDK, failure
        // reports to the callback, and a successful load never calls the callback here.
        controller.getJuXiangWanConfig(sceneId)
                .setResponseListener(new Response.Listener<SceneConfig>() {
                    @Override
                    public void onResponse(SceneConfig config) {
                        long start = System.currentTimeMillis();
                        // Kept in the field so the config outlives this callback; each successful
                        // response overwrites the previous one.
                        sceneConfig = config;
                        //配置加载完成，调用
                        sceneModule.startSdk(activity, sceneConfig);
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1698044804162L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long start = System.currentTimeMillis();
                // The callback may be null, and then a failed load is dropped without any report.
                if (callback != null) {
                    // Only the error message is passed on, and Throwable.getMessage can return
                    // null.
                    callback.onError(volleyError.getMessage());
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1698044804162L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).requestNow();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044804163L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startActivity(Activity activity, JuXiangWanLabel label, RewardCallback callback) {
        long start = System.currentTimeMillis();
        // Label and listener are set before the config request so they are in place when startSdk
        // runs from the success response.
        sceneModule.setShowModule(label);
        sceneModule.setListener(callback); // 设置奖励结果回调接口
        // The same callback serves the module for reward results and this loader for config
        // errors.
        loadConfigAndStart(activity, callback);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698044804163L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
