package com.syvetor.basis.componentprovider.app;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 页面生命周期统计：每个页面的前后台交给友盟统计会话
 */
public class LifecycleComponent {

    public void initLifecycle(Application app) {
        // Each call adds another callback, so calling this twice reports every resume and pause
        // twice.
        ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume and pause are forwarded; the analytics session needs no other
                // events.
                MobclickAgent.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MobclickAgent.onPause(activity);
            }
        });
    }
}
