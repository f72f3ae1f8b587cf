package com.syvetor.drama.windows

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 浮窗挂载过的页面回到前台时，通知浮窗当前页面已切换
 */
class FloatWindowLifecycleCallbacks(private val controller: FloatWindowController) : Application.ActivityLifecycleCallbacks {
    /**
     * Only resume matters: each allowed activity coming to the foreground becomes the window's
     * current activity. Other activities are not forwarded.
     */
    override fun onActivityResumed(activity: Activity) {
        if (controller.isAllowedOn(activity)) {
            controller.onActivityChanged(activity)
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
