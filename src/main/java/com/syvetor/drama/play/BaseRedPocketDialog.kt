/*
 * Base for red-pocket dialogs that holds the user's balance and two callbacks taking view rects,
 * confirm and dismiss, which subclasses invoke when the dialog closes. setUseInfo fills both with
 * one closure that records a popup click and then hands the drama to the caller.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColorAnimationDialog
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker

abstract class BaseRedPocketDialog(activity: Activity) :
    NavBarColorAnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * 余额信息
     */
    var balanceInfo: UserProfile? = null

    var confirmCallback: ((redPocketRect: IntArray?, coinRect: IntArray?) -> Unit)? = null

    var dismissCallback: ((redPocketRect: IntArray?, coinRect: IntArray?) -> Unit)? = null

    /**
     * 播放页：兑换后的余额信息；关闭（前往或关闭按钮）时记一次弹窗点击，再把所在的剧交给回调
     */
    fun setUseInfo(userProfile: UserProfile, dramaItem: DramaProgress?, moduleName: String, moduleOrder: Int, searchKeywords: String,
                   callback: ((DramaProgress) -> Unit)? = null) {
        balanceInfo = userProfile
        dismissCallback = { _, _ ->
            DramaEventTracker.trackPopupClickEvent(dramaItem, moduleName, moduleOrder, searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (dramaItem != null) callback?.invoke(dramaItem)
        }
        // Confirm and dismiss share the same closure, so either button records the same event and
        // passes the same drama.
        confirmCallback = dismissCallback
    }

}
