/*
 * End-of-drama dialog whose open and close buttons each store their callback and dismiss.
 * callDismiss then runs the stored callback after the base dismissal logic.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.base.NavBarColor000000Dialog

/**
 * @description : 短片剧终弹框
 */
class DramaOverDramaDialog(activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * Holds the callback chosen by the last button press; it is never cleared here.
     */
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null

    var activity: Activity = activity

    // 播放到的剧，剧终时展示
    var dramaItem: DramaProgress? = null

    fun updateDrama(drama: DramaProgress) {
        dramaItem = drama
    }


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    override fun callDismiss() {
        super.callDismiss()
        // Runs after super.callDismiss(), and only if a button has set runnable.
        runnable?.run()
    }


    override fun init() {
        super.init()
        // The dialog cannot be closed by back or an outside touch, so closing goes through the
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.apply {
            setOnClickListener {
                runnable = openRunnable
                dismiss()
            }
        }

        findViewById<View>(R.id.iv_close)?.apply {
            setOnClickListener {
                runnable = closeRunnable
                dismiss()
            }
        }

    }
}
