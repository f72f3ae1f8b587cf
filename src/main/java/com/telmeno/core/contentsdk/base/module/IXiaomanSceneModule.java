/*
 * Declares a scene module that hands out an entrance object and a fragment for a named scene,
 * along with a @Keep default implementation. The default never returns null. Each method passes
 * ERROR_MSG to ContentLog.showDebugToast and then returns a newly built FunctionXiaomanEntrance or
 * SimpleXiaomanFragment, so callers can use the result without a null check.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

@Keep
public interface IXiaomanSceneModule extends ContentModule {
    XiaomanEntrance loadEntrance(String scene);

    XiaomanFragment loadFragment(Activity activity, String scene, String from, String code);

    @Keep
    final class DefaultModule extends ContentModule.BaseModule implements IXiaomanSceneModule {
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * A new entrance is built on each call, and scene is not read, so any value, including
         * null, gives the same kind of object.
         */
        @Override
        public XiaomanEntrance loadEntrance(String scene) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(ERROR_MSG);
            XiaomanEntrance.FunctionXiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810013L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }

        /**
         * None of activity, scene, from or code is read, and each call creates a separate
         * SimpleXiaomanFragment.
         */
        @Override
        public XiaomanFragment loadFragment(Activity activity, String scene, String from, String code) {
            long startTime = System.currentTimeMillis();
            ContentLog.showDebugToast(ERROR_MSG);
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044810013L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
