/*
 * Level-up dialog that shows the user's level and whether the first withdrawal condition is met.
 * setInfo looks up the highest withdrawal tier for the balance asynchronously and stores it.
 * onStart reads that tier, so the tier only appears if the lookup finished before the dialog
 * starts. Each button copies its callback into runnable and dismisses, and callDismiss then passes
 * gotoWithdrawPage to it.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.HtmlTextUtils
import com.syvetor.vipgift.StringDecoder

/**
 * 升级弹窗
 */
class UpLevelDramaDialog(var activity: Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private var tvLevel: TextView? = null
    internal var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var ivClose: View? = null
    internal var tvDesc: TextView? = null
    internal var tvISee: TextView? = null
    private var withdrawInfo: UserInfo.WithdrawInfo? = null
    /**
     * onStart resets this to false, and only a level that reaches the first condition's target
     * sets it to true. The value given to setCallback is therefore replaced once the dialog
     * starts.
     */
    internal var gotoWithdrawPage = false
    // 关闭时执行的回调，由点击的按钮决定
    private var runnable: ((goWithdraw:Boolean) -> Unit)? = null
    var closeRunnable: ((goWithdraw:Boolean) -> Unit)? = null
    var iSeeRunnable: ((goWithdraw:Boolean) -> Unit)? = null // 关闭时的回调

    override fun callDismiss() {
        // runnable stays null unless a button was clicked, and then nothing is called.
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }


    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun init() {
        // 弹窗外点击无效
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        HtmlTextUtils.setGradientText(tvLevel, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        ivClose = findViewById(R.id.iv_close)
        ivClose?.setOnClickListener(View.OnClickListener {
            runnable = closeRunnable
            dismiss()
        })

        tvISee?.setOnClickListener(View.OnClickListener {
            runnable = iSeeRunnable
            dismiss()
        })

    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        gotoWithdrawPage = false
        // The level is filled in from a callback, which may arrive after onStart returns.
        DataCenter.instance.getUserExpAndLevel { exp, level ->
            tvLevel?.text = level.toString()
        }


        withdrawInfo?.let { dramaWithdrawInfo ->
            tvTargetQian?.text = dramaWithdrawInfo.amount.toString()
            DataCenter.instance.getUserExpAndLevel { exp, level ->
                // 判断是否达到提现条件
                dramaWithdrawInfo.withdrawConditions?.let {
                    // Only the first condition is checked. An empty or null list leaves the
                    // target, description and button text unchanged.
                    if (it.isNotEmpty()) {
                        val dramaWithdrawCondition = it[0]
                        tvTargetLevel?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaWithdrawCondition.targetNum
                        // With a targetNum of 10 and a level of 7, the else branch shows 3 more
                        // levels needed. A level of 10 or more marks withdrawal as available and
                        // sets gotoWithdrawPage.
                        if (level >= dramaWithdrawCondition.targetNum) { // 可以提现了
                            tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaWithdrawInfo.amount + ""
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            gotoWithdrawPage = true
                        } else { // 不够级数
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            gotoWithdrawPage = false
                            tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaWithdrawCondition.targetNum - level) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaWithdrawInfo.amount + ""
                        }
                    }
                }
            }
        }
    }

    /**
     * 播放页兑换观影券后：按余额取当前可提现档位
     */
    fun setInfo(dramaItem: DramaProgress, episode: DramaProgress.Episode?, userProfile: UserProfile) {
        // A null tier from the lookup leaves the previously stored withdrawInfo in place.
        DataCenter.instance.findCurrentMaxWithdrawInfo(userProfile) { it?.let { info -> refreshWithdrawInfo(info) } }
    }

    /**
     * 播放页：关闭或点“我知道了”时的回调，及是否去提现页
     */
    fun setCallback(gotoWithdrawPage: Boolean, callback: ((goWithdraw: Boolean) -> Unit)?) {
        this.gotoWithdrawPage = gotoWithdrawPage
        closeRunnable = callback
        // Both buttons share one callback, which receives gotoWithdrawPage as computed in onStart.
        iSeeRunnable = callback
    }

    /**
     * 刷新提现信息
     */
    fun refreshWithdrawInfo(withdrawInfo: UserInfo.WithdrawInfo) {
        // This only stores the tier. The dialog shows it on its next onStart, not immediately.
        this.withdrawInfo = withdrawInfo
    }
}
