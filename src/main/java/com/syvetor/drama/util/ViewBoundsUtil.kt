package com.syvetor.drama.util

import android.view.View

/**
 * View bounds工具类
 * 提供View在窗口中位置信息的工具方法
 */
object ViewBoundsUtil {
    
    /**
     * 获取View在窗口中的位置信息
     * @param view 要获取位置的View
     * @return [x, y, width, height] 数组，如果View宽或高不大于0则返回null
     */
    fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            intArrayOf(location[0], location[1], view.width, view.height)
        } else {
            null
        }
    }
}
