package com.syvetor.drama.windows

import android.app.Activity

/**
 * 全局 H5 浮窗：随当前 Activity 挂载、显示与隐藏，并与页面脚本互通
 */
interface FloatWindowController {
    fun showUrl(activity: Activity, pageName: String)
    fun prepareFor(activity: Activity)
    fun onActivityChanged(activity: Activity)
    fun onResume()
    fun isVisible(): Boolean
    fun onMessage(action: Int, tag: Int, message: String)
    fun onTagChanged(currentTag: String)
    /**
     * FloatWindowLifecycleCallbacks forwards only resumed activities for which this returns true.
     */
    fun isAllowedOn(activity: Activity): Boolean
    fun show(activity: Activity)
    fun hide()
}
