/*
 * Declares a scene module that starts an SDK for an activity and takes a JuXiangWanLabel to show
 * and a RewardCallback listener, along with a default implementation. Both the interface and the
 * default carry @Keep, so code shrinking retains them. This matters because ModuleRegistry creates
 * modules by class name through Class.forName. In the default, each of the three methods ignores
 * its argument and passes the same ERROR_MSG to ContentLog.showDebugToast, so nothing starts and
 * no callback is kept.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.integral.reward.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.reward.RewardCallback;

@Keep
public interface IJuXiangWanSceneModule extends ContentModule {
    void startSdk(Activity activity, SceneConfig sceneConfig);

    void setShowModule(JuXiangWanLabel juXiangWanLabel);

    void setListener(RewardCallback listener);

    @Keep
    final class DefaultModule extends ContentModule.BaseModule implements IJuXiangWanSceneModule {
        /**
         * Decoded once, when the class is initialized, and shared by all three methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810013L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The label is not stored, so a later startSdk call has nothing to show.
         */
        @Override
        public void setShowModule(JuXiangWanLabel juXiangWanLabel) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810013L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The callback is dropped rather than kept, so it is never invoked with a reward.
         */
        @Override
        public void setListener(RewardCallback listener) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810013L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
