/*
 * Shows a non-cancelable reward dialog whose title and button text come from the balance info the
 * base class holds. Once cached lottery info loads, it switches between an exp-only layout and an
 * exp-plus-balance layout depending on whether awardBalance is positive. init must run first to
 * bind the views; onStart then fills them and, for a signed user, starts a three-second auto-close
 * countdown. playBalanceAnimation and callDismiss both measure the on-screen rectangles of the
 * reward icons into firstRect and secondRect. Those rectangles feed the balance view's animation
 * and the result callback, which is chosen by how the dialog was closed.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.BinaryFunction

/**
 * 影票成功弹窗
 */
class SuccessMovieTicketDramaDialog2(activity: Activity): BaseRedPocketDialog(activity) {

    private var containerView: ViewGroup? = null
    /**
     * The group lookup is deferred until first read through getExpGroup, and lazy caches the
     * result, including a null, for the dialog's lifetime.
     */
    private val expGroupLazy = lazy { findViewById(R.id.g_exp) as Group? }
    private val expBalanceGroupLazy = lazy { findViewById(R.id.g_exp_balance) as Group? }
    private var successOverTitleView: ImageView? = null
    private var titleView: ImageView? = null
    private var moveTicketView: ImageView? = null
    private var moveTicket2View: ImageView? = null
    private var redPocketView: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var expUnit2View: TextView? = null
    private var expNum2View: TextView? = null
    private var ticketTitleView: TextView? = null
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var goButton: TextView? = null
    private var balanceDescView: TextView? = null
    private var balanceView: DramaBalanceView? = null
    /**
     * Window rectangles as [x, y, width, height] from getViewRect; a null from a zero-sized view
     * overwrites any earlier value.
     */
    private var firstRect: IntArray? = null
    private var secondRect: IntArray? = null
    private var animContainer: ViewGroup? = null
    /**
     * Set right before dismiss: confirmCallback from the go button, dismissCallback through
     * closeDialog; it stays null if neither ran.
     */
    private var resultCallback: ((IntArray?, IntArray?) -> Unit)? = null
    private var autoCloseTimeView: TextView? = null
    /**
     * Kept so the countdown can be cancelled on restart, on reaching zero and in callDismiss.
     */
    private var countdownDisposable: Disposable? = null

    @SuppressLint("")
    private fun startCountdown() { // 启动倒计时
        // Disposing any earlier subscription keeps two timers from both updating the label and
        // closing the dialog twice.
        countdownDisposable?.dispose()
        // The first tick arrives immediately with 0, then one per second on an io scheduler,
        // observed on the main thread so views can be touched.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ticks 0, 1, 2, 3 show 3, 2, 1, 0 followed by a decoded suffix; at tick 3 the
                // label reads 0 and the dialog closes, about three seconds after start.
                autoCloseTimeView?.text = "${3 - it}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                if (it >= 3) {
                    countdownDisposable?.dispose()
                    closeDialog()
                }
            }
    }

    private fun getExpGroup(): Group? {
        return expGroupLazy.value
    }

    private fun getExpBalanceGroup(): Group? {
        return expBalanceGroupLazy.value
    }

    /**
     * Returns null for a view with zero width or height, such as one not yet laid out or GONE;
     * otherwise a 120x80 view at window position (40, 300) gives [40, 300, 120, 80]. INVISIBLE
     * views keep their size, so they are still measured.
     */
    private fun getViewRect(view: View): IntArray? {
        val arr = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(arr)
            return intArrayOf(arr[0], arr[1], view.width, view.height)
        }
        return null
    }

    private fun closeDialog() {
        // Marks the close as a plain dismissal, unlike the go button, which sets confirmCallback.
        resultCallback = dismissCallback
        dismiss()
    }

    override fun playBalanceAnimation() {
        super.playBalanceAnimation()
        // 余额分组可见时记录电影票与红包的位置
        if (getExpBalanceGroup()?.visibility == View.VISIBLE) {
            moveTicketView?.let { firstRect = getViewRect(it) } // 电影票坐标
            redPocketView?.let { secondRect = getViewRect(it) } // 红包坐标
        }
        // 余额或经验分组可见时记录经验图标的位置
        if (getExpBalanceGroup()?.visibility == View.VISIBLE
            || getExpGroup()?.visibility == View.VISIBLE
        ) {
            // Runs after the ticket measurement, so with the balance group visible firstRect ends
            // up holding the exp icon rather than the ticket.
            moveTicket2View?.let { firstRect = getViewRect(it) } // 经验坐标
        }
        val balance = balanceInfo
        // The animation plays only when there is a new task and an animation container was bound
        // in init.
        if (balance != null && balance.hasNewTask) {
            animContainer?.let { balanceView?.startAnimation(it, firstRect, secondRect, balance) }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    override fun init() {
        super.init()
        setCancelable(false) // 设置不可按返回键取消
        setCanceledOnTouchOutside(false) // 设置点击屏幕不取消
        containerView = findViewById(R.id.container) as ViewGroup?
        successOverTitleView = findViewById(R.id.iv_success_over_title) as ImageView?
        titleView = findViewById(R.id.iv_title) as ImageView?
        moveTicketView = findViewById(R.id.iv_move_tickect) as ImageView?
        moveTicket2View = findViewById(R.id.iv_move_tickect2) as ImageView?
        redPocketView = findViewById(R.id.iv_red_pocket) as ImageView?
        expNumView = findViewById(R.id.tv_exp_num) as TextView?
        expUnitView = findViewById(R.id.tv_exp_unit) as TextView?
        expUnit2View = findViewById(R.id.tv_exp_unit2) as TextView?
        expNum2View = findViewById(R.id.tv_exp_num2) as TextView?
        balanceNumView = findViewById(R.id.tv_balance_num) as TextView?
        balanceUnitView = findViewById(R.id.tv_balance_unit) as TextView?
        ticketTitleView = findViewById(R.id.tv_tickect_title) as TextView?
        balanceDescView = findViewById(R.id.tv_balance_desc) as TextView?
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv) as TextView?
        balanceView = findViewById(R.id.drama_balance_view) as DramaBalanceView?
        balanceView?.setInteractive(false)
        // Container that the balance view animation is started in.
        animContainer = findViewById(R.id.fl_ani) as ViewGroup?
        // 跳转按钮
        goButton = findViewById(R.id.iv_go) as TextView?
        goButton?.setOnClickListener {
            // 退出界面
            resultCallback = confirmCallback
            // Hiding the balance view before dismiss is done on both the go and close buttons.
            balanceView?.setVisibility(View.INVISIBLE)
            dismiss()
        }
        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            // 退出界面
            balanceView?.setVisibility(View.INVISIBLE)
            closeDialog()
        }
        // 设置图片资源
        moveTicket2View?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketView?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketView?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun callDismiss() {
        // Stops the countdown first so a pending tick cannot call closeDialog again during this
        // dismissal.
        countdownDisposable?.dispose()
        // 余额分组可见时记录电影票与红包的位置
        if (getExpBalanceGroup()?.visibility == View.VISIBLE) {
            moveTicketView?.let { firstRect = getViewRect(it) } // 电影票坐标
            redPocketView?.let { secondRect = getViewRect(it) } // 红包坐标
        }
        // 余额或经验分组可见时记录经验图标的位置
        if (getExpBalanceGroup()?.visibility == View.VISIBLE
            || getExpGroup()?.visibility == View.VISIBLE
        ) {
            moveTicket2View?.let { firstRect = getViewRect(it) } // 经验坐标
        }
        // 回调
        resultCallback?.invoke(secondRect, firstRect)
        super.callDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val balance = balanceInfo
        if (balance != null) {
            // A signed user gets the visible countdown; otherwise the label is removed with GONE
            // and no timer starts.
            if (balance.hasSigned) {
                autoCloseTimeView?.let {
                    it.visibility = View.VISIBLE
                    startCountdown()
                }
            } else {
                autoCloseTimeView?.visibility = View.GONE
            }
            // The label shows a decoded prefix followed by the per-episode award times the total
            // episode count, truncated by toInt: 0.5 per episode over 30 episodes gives 15.
            DataCenter.getInstance().getEpisodeBalanceAward {
                balanceDescView?.text =
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(it * balance.dataCenter.totalEpisodeNum()).toInt()}"
            }
            // hasNewTask is checked before isLoggedIn, so a logged-in user with a new task still
            // gets the 205-wide title and a hidden over-title; only the logged-in case without a
            // new task gets the 175-wide title with the over-title shown.
            if (balance.hasNewTask) {
                titleView?.let {
                    // 调整大小
                    it.layoutParams.width = DimensionUtils.getPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimensionUtils.getPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.INVISIBLE
            } else if (balance.isLoggedIn) {
                titleView?.let {
                    // 调整大小
                    it.layoutParams.width = DimensionUtils.getPixelSize(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimensionUtils.getPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.VISIBLE
            } else {
                titleView?.let {
                    // 调整大小
                    it.layoutParams.width = DimensionUtils.getPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimensionUtils.getPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.INVISIBLE
            }
            // Visibility and texts are set only once cached lottery info is delivered, using the
            // balance captured when onStart ran.
            DataCenter.getInstance().loadCachedLotteryInfo {
                // Zero or negative awardBalance shows only the exp reward. Each group's visibility
                // is set together with its member views.
                if (balance.awardBalance <= 0.0) {
                    moveTicketView?.visibility = View.INVISIBLE
                    redPocketView?.visibility = View.INVISIBLE
                    balanceNumView?.visibility = View.INVISIBLE
                    balanceUnitView?.visibility = View.INVISIBLE
                    ticketTitleView?.visibility = View.INVISIBLE
                    getExpBalanceGroup()?.visibility = View.INVISIBLE
                    expUnitView?.visibility = View.INVISIBLE
                    expNumView?.visibility = View.INVISIBLE
                    getExpGroup()?.visibility = View.VISIBLE
                    moveTicket2View?.visibility = View.VISIBLE
                    expNum2View?.visibility = View.VISIBLE
                    expUnit2View?.visibility = View.VISIBLE
                } else {
                    ticketTitleView?.visibility = View.INVISIBLE
                    moveTicket2View?.visibility = View.INVISIBLE
                    getExpGroup()?.visibility = View.INVISIBLE
                    expNum2View?.visibility = View.INVISIBLE
                    expUnit2View?.visibility = View.INVISIBLE
                    getExpBalanceGroup()?.visibility = View.VISIBLE
                    moveTicketView?.visibility = View.VISIBLE
                    redPocketView?.visibility = View.VISIBLE
                    balanceNumView?.visibility = View.VISIBLE
                    balanceUnitView?.visibility = View.VISIBLE
                    expUnitView?.visibility = View.VISIBLE
                    expNumView?.visibility = View.VISIBLE
                }
                // expNum2View and balanceNumView both show awardExp, while expNumView shows the
                // mobile field.
                expNum2View?.text = "+${balance.awardExp}"
                expNumView?.text = "+${balance.mobile}"
                expUnitView?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                balanceNumView?.text = "+${balance.awardExp}"
                balanceUnitView?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            }
        }
    }
}
