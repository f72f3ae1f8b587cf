/*
 * Shows a dialog with choices for unlocking an episode and runs a caller-supplied action for the
 * chosen button. show(dramaItem, episode, style) stores the item, the episode and the style before
 * showing. The style picks the layout, and onStart reads the stored item and episode to build the
 * title text. The open and close buttons store their runnable and then dismiss, and callDismiss
 * runs whichever runnable was stored. The member button runs its action directly and leaves the
 * dialog open.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 解锁选择弹框
 */
class UnlockDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private var dramaItem: DramaProgress? = null
    private var episode: DramaProgress.Episode? = null
    /**
     * Action to run after dismissal, set by the button that closed the dialog.
     */
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null
    /**
     * Layout variant: 2 and 3 pick their own layouts, and any other value picks the default.
     * show() sets it before the dialog is displayed.
     */
    private var style = 1

    private val tvUnlockitle: TextView? by lazy {
        findViewById(R.id.tv_unlock_title)
    }

    private val tvTitleContent: TextView? by lazy {
        findViewById(R.id.tv_title_content)
    }

    private val ivLottieAnimationView: LottieAnimationView? by lazy {
        findViewById(R.id.iv_lottie_animation_view)
    }

    fun show(dramaItem: DramaProgress?, episode: DramaProgress.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
    }

    /**
     * After the base dismissal this runs the stored action; when nothing is stored, nothing runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        if (style == 2) {
            return R.layout.gz_drama_un_lock_drama_dialog2
        }
        if (style == 3) {
            return R.layout.gz_drama_un_lock_drama_dialog3
        }
        return R.layout.gz_drama_un_lock_drama_dialog
    }

    override fun init() {
        super.init()
        // The dialog can only be closed through its buttons, because back presses and outside taps
        // are ignored.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.run {
            setOnClickListener {
                runnable = openRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        findViewById<View>(R.id.iv_close)?.run {
            setOnClickListener {
                runnable = closeRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        findViewById<View>(R.id.iv_member)?.run {
            setOnClickListener {
                // Clears any stored action without dismissing, so a later dismissal runs nothing.
                runnable = null
                gotoMemberRunnable?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // The title shows the global ticket value as text once DataCenter answers.
        DataCenter.getInstance().getGlobalAdAwardTicket { ticket ->
            tvUnlockitle?.text = ticket.toString()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        var lastText = dramaItem?.lastViewText()
        // Text longer than 8 characters is cut to its first 7 plus a decoded suffix. For example,
        // a 10-character text keeps characters 0 to 6, while text of exactly 8 characters stays
        // whole.
        if (lastText != null && lastText.length > 8) {
            lastText = lastText.substring(0, 7) + StringDecoder.decode(byteArrayOf(), byteArrayOf());
        }
        // A null last-view text or label appears as "null" because of how Kotlin string templates
        // print null.
        tvTitleContent?.text = "${lastText} ${episode?.episodeLabel}"
    }
}
