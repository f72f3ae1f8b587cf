/*
 * Sends a one-time module exposure event for a RecyclerView row once its bound item is fully on
 * screen. onBind stores the item and re-arms a one-shot flag. onBind, onResume and onScrollStop
 * all lead to trackModuleShow, which runs its check later through itemView.post. The visibility
 * test needs two things: the row's layout position must sit in the LinearLayoutManager's visible
 * range, and its local visible rect must reach its measured height. Subclasses set moduleName and
 * moduleOrder.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Set to true by each onBind and cleared only after a successful check, so later resume or
     * scroll-stop calls don't resend for the same binding, while a row that was not yet fully
     * visible can still be reported on a later call.
     */
    private var callOnBindTrackModuleShow = true

    protected var moduleName: String? = null
    protected var moduleOrder: Int = 0
    protected var dramaItem: DramaProgress? = null
    /**
     * The owner must assign this; while it is null, checkViewInListVisible returns false and
     * nothing is ever tracked.
     */
    var recyclerView: RecyclerView? = null

    open fun onBind(dramaItem: DramaProgress, position: Int) {
        this.dramaItem = dramaItem
        callOnBindTrackModuleShow = true
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    fun onScrollStop() {
        trackModuleShow()
    }

     fun trackModuleShow() {
         // Report the module exposure once per bound item, after the item is fully visible
         itemView.post {
             if (callOnBindTrackModuleShow) {
                 if (dramaItem == null || !checkViewFullVisible()) {
                     return@post
                 }
                 if (checkViewFullVisible()) {
                     DramaEventTracker.trackModuleBasicEvent(dramaItem!!, moduleName, moduleOrder)
                 }
                 callOnBindTrackModuleShow = false
             }
         }
    }

    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) {
            return false
        }
        val r = Rect()
        val visibility: Boolean = itemView.getLocalVisibleRect(r)
        LogUtils.logi(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + visibility)
        if (visibility) {
            val height: Int = r.height()
            LogUtils.logi(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + r.bottom)
            val measuredHeight: Int = itemView.getMeasuredHeight()
            LogUtils.logi(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight)
            // A zero measured height means the view is not laid out yet, so it is rejected. A
            // 300px row passes when r.bottom is 300 and fails when the screen edge cuts it to 200.
            if (measuredHeight > 0 && r.bottom >= measuredHeight) {
                LogUtils.logi(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return true
            }
        }
        LogUtils.logi(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return false
    }

    /**
     * Only LinearLayoutManager is handled; any other layout manager gives false.
     */
    fun checkViewInListVisible(): Boolean {
        val recyclerView = recyclerView ?: return false
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisiPos: Int = layoutManager.findFirstVisibleItemPosition()
            val lastVisiPos: Int = layoutManager.findLastVisibleItemPosition()
            val curPos: Int = layoutPosition
            LogUtils.logi(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstVisiPos)
            LogUtils.logi(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastVisiPos)
            LogUtils.logi(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + curPos)
            // NO_POSITION means the holder has no current position, for example while it is being
            // removed, so it is treated as not visible.
            if (curPos == RecyclerView.NO_POSITION) {
                return false
            }
            if (lastVisiPos > curPos) {
                return true
            }
            if (curPos in firstVisiPos..lastVisiPos) {
                return true
            }
        }
        return false
    }

}
