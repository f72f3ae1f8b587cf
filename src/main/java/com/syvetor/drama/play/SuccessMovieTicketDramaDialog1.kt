/*
 * Shows a reward dialog whose content depends on the boolean that
 * DataCenter.isLotteryAndLevelWithdraw delivers to its callback: movie-ticket rewards when false,
 * experience rewards when true, each with or without a balance panel. init binds the views, wires
 * the go and close buttons, and sets the images and top margins according to the flag. onStart
 * sizes the title, then waits for the cached lottery info and picks one of four layouts from the
 * flag and from whether awardBalance is above zero. On dismissal, callDismiss measures the window
 * bounds of the visible reward images. It passes them, in an order set by the flag, to the
 * callback chosen by the tapped button, then runs the base dismissal.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SuccessMovieTicketDramaDialog1(activity: Activity) : BaseRedPocketDialog(activity) {
    private var successOverTitleImage: ImageView?=null
    private var titleImage:ImageView?=null
    private var moveTicketImage:ImageView?=null
    private var moveTicketImage2:ImageView?=null
    private var redPocketImage:ImageView?=null
    private var containerLayout: ViewGroup?=null
    //电影券数量
    private var ticketNumText: TextView?=null
    private var ticketNumText2: TextView?=null
    private var ticketTitleText2: TextView?=null
    private var ticketDescText2: TextView?=null
    private var expNumText: TextView?=null
    private var expUnitText: TextView?=null
    private var expUnitText2: TextView?=null
    private var expNumText2: TextView?=null
    //电影券下方的描述
    private var ticketDescText: TextView?=null
    private var ticketTitleText: TextView?=null
    //余额数量
    private var balanceNumText: TextView?=null
    private var balanceUnitText: TextView?=null
    private var balanceDescText: TextView?=null
    private var goButton: TextView?=null
    /**
     * Window bounds as [x, y, width, height] from getViewBounds, captured in callDismiss; never
     * reset, so a rect that is not recaptured keeps its earlier value, or null at first.
     */
    private var ticketRect: IntArray? = null
    /**
     * Same layout as ticketRect, taken from redPocketImage and captured only while a balance group
     * is visible.
     */
    private var redPocketRect: IntArray? = null
    /**
     * Set by the go or close click handler just before dismiss(); until a button sets it,
     * callDismiss has nothing to invoke.
     */
    private var dismissCallback2: ((IntArray?, IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }


    override fun init() {
        super.init()
        // With back press and outside touch disabled, the dialog can only be left through the go
        // or close button, and that button decides which callback receives the image bounds.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Each lookup is cast to a nullable type, so a missing id leaves its field null and every
        // later use goes through a safe call.
        containerLayout = findViewById(R.id.container) as ViewGroup?
        successOverTitleImage = findViewById(R.id.iv_success_over_title) as ImageView?
        titleImage = findViewById(R.id.iv_title) as ImageView?
        moveTicketImage = findViewById(R.id.iv_move_tickect) as ImageView?
        moveTicketImage2 = findViewById(R.id.iv_move_tickect2) as ImageView?
        redPocketImage = findViewById(R.id.iv_red_pocket) as ImageView?
        ticketNumText = findViewById(R.id.tv_tickect_num) as TextView?
        ticketNumText2 = findViewById(R.id.tv_tickect_num2) as TextView?
        ticketTitleText2 = findViewById(R.id.tv_tickect_title2) as TextView?
        ticketDescText2 = findViewById(R.id.tv_tickect_desc2) as TextView?
        expNumText = findViewById(R.id.tv_exp_num) as TextView?
        expUnitText = findViewById(R.id.tv_exp_unit) as TextView?
        expUnitText2 = findViewById(R.id.tv_exp_unit2) as TextView?
        expNumText2 = findViewById(R.id.tv_exp_num2) as TextView?
        balanceNumText = findViewById(R.id.tv_balance_num) as TextView?
        balanceUnitText = findViewById(R.id.tv_balance_unit) as TextView?
        balanceDescText = findViewById(R.id.tv_balance_desc) as TextView?
        ticketDescText = findViewById(R.id.tv_tickect_desc) as TextView?
        ticketTitleText = findViewById(R.id.tv_tickect_title) as TextView?
        goButton = findViewById(R.id.iv_go) as TextView?
        goButton?.setOnClickListener { v: View?->
            this.dismissCallback2=confirmCallback
            // The callback stored just above decides which listener callDismiss reports to; the
            // analytics click is recorded after dismiss().
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Close follows the same path but stores dismissCallback instead of confirmCallback.
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v: View?->
            this.dismissCallback2=dismissCallback
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // When the flag is true, moveTicketImage shows the red pocket, redPocketImage and
        // moveTicketImage2 show the exp art, and both images sit 100dp from the top instead of
        // 88dp.
        DataCenter.instance.isLotteryAndLevelWithdraw {
            if(it){
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                // The cast assumes the image's parent is a ConstraintLayout; any other parent
                // throws ClassCastException here.
                moveTicketImage?.layoutParams?.let { it1 ->
                    (it1 as ConstraintLayout.LayoutParams).topMargin =DimensionUtils.getPixelSize(R.dimen.gz_dp_100)
                }
                redPocketImage?.layoutParams?.let { it1 ->
                    (it1 as ConstraintLayout.LayoutParams).topMargin =DimensionUtils.getPixelSize(R.dimen.gz_dp_100)
                }

            }else{
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                moveTicketImage?.layoutParams?.let { it1 ->
                    (it1 as ConstraintLayout.LayoutParams).topMargin =DimensionUtils.getPixelSize(R.dimen.gz_dp_88)
                }
                redPocketImage?.layoutParams?.let { it1 ->
                    (it1 as ConstraintLayout.LayoutParams).topMargin =DimensionUtils.getPixelSize(R.dimen.gz_dp_88)
                }
            }
        }
    }
    /**
     * Resolved on first access, in onStart or callDismiss, and cached after that, including a null
     * result.
     */
    private val ticketBalanceGroup: Group? by lazy { findViewById(R.id.g_tickect_balance) }
    private val expBalanceGroup: Group? by lazy { findViewById(R.id.g_exp_balance) }
    private val ticketGroup: Group? by lazy { findViewById(R.id.g_tickect) }
    private val expGroup: Group? by lazy { findViewById(R.id.g_exp) }

    // Window position and size of a laid-out view, or null if it has no size yet
    private fun getViewBounds(view: View): IntArray? {
        val array = IntArray(2)
        // A view that is not measured yet, or has zero width or height, yields null instead of a
        // zero-size rect; a 200x120 view whose top-left is at (40, 300) in the window gives [40,
        // 300, 200, 120].
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(array)
            intArrayOf(array[0], array[1], view.width, view.height)
        } else {
            null
        }
    }
    override fun callDismiss() {
        // Balance layouts show both moveTicketImage and redPocketImage, so both rects are
        // captured.
        if (ticketBalanceGroup?.visibility == View.VISIBLE || expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketImage?.let { ticketRect = getViewBounds(it) }
            redPocketImage?.let { redPocketRect = getViewBounds(it) }
        }
        // Single-reward layouts use only moveTicketImage2, whose bounds overwrite ticketRect;
        // redPocketRect keeps whatever it held.
        if (ticketGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicketImage2?.let { ticketRect = getViewBounds(it) }
        }
        DataCenter.instance.isLotteryAndLevelWithdraw {
            // In the balance layouts this keeps the view drawn with the red pocket image as the
            // second argument: moveTicketImage when the flag is true, redPocketImage when it is
            // false, matching the drawable swap in init.
            if(it){
                dismissCallback2?.invoke(redPocketRect, ticketRect)
            }else{
                dismissCallback2?.invoke(ticketRect, redPocketRect)
            }
            // The base dismissal runs inside the flag callback, after the listener, so it waits
            // for the flag result.
            super.callDismiss()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val user = balanceInfo
        // Without balanceInfo nothing is sized, shown or filled.
        if (user == null) return
        // Logged-in users get a fixed 175x40dp title and a visible overlay title; the others get a
        // 40dp-high title, 205dp wide when the flag is true and 142dp when false, and the overlay
        // goes INVISIBLE so it keeps its space.
        if (user.isLoggedIn) {
            titleImage?.let {
                it.layoutParams.width = DimensionUtils.getPixelSize(R.dimen.gz_dp_175)
                it.layoutParams.height = DimensionUtils.getPixelSize(R.dimen.gz_dp_40)
                // requestLayout is needed because changing layoutParams in place does not start a
                // new layout pass.
                it.requestLayout()
            }
            titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitleImage?.visibility = View.VISIBLE
        } else {
            DataCenter.instance.isLotteryAndLevelWithdraw {
                titleImage?.let { image ->
                    image.layoutParams.height =DimensionUtils.getPixelSize(R.dimen.gz_dp_40)
                    if(it){
                        image.layoutParams.width =DimensionUtils.getPixelSize(R.dimen.gz_dp_205)
                        titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    }else{
                        image.layoutParams.width =DimensionUtils.getPixelSize(R.dimen.gz_dp_142)
                        titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                    }
                    image.requestLayout()
                }
            }
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitleImage?.visibility = View.INVISIBLE
        }
        // Reward views change only after both the cached lottery info and the flag have answered;
        // info is used only for its totalBalance.
        DataCenter.instance.loadCachedLotteryInfo { info ->
            DataCenter.instance.isLotteryAndLevelWithdraw {
                if(it){
                    // Flag true: with no award balance, only the exp group with moveTicketImage2
                    // is shown; otherwise the exp balance layout with both images and the balance
                    // and exp texts is shown. Views are hidden with INVISIBLE, so they keep their
                    // size and place.
                    if (user.awardBalance <= 0.0) {
                        ticketBalanceGroup?.visibility = View.INVISIBLE
                        moveTicketImage?.visibility= View.INVISIBLE
                        redPocketImage?.visibility= View.INVISIBLE
                        balanceNumText?.visibility= View.INVISIBLE
                        balanceUnitText?.visibility= View.INVISIBLE
                        ticketTitleText?.visibility= View.INVISIBLE
                        ticketNumText?.visibility= View.INVISIBLE
                        balanceDescText?.visibility= View.INVISIBLE
                        ticketDescText?.visibility= View.INVISIBLE
                        expBalanceGroup?.visibility=View.INVISIBLE
                        expUnitText?.visibility= View.INVISIBLE
                        expNumText?.visibility= View.INVISIBLE
                        ticketGroup?.visibility = View.INVISIBLE
                        ticketNumText2?.visibility= View.INVISIBLE
                        ticketTitleText2?.visibility= View.INVISIBLE
                        ticketDescText2?.visibility= View.INVISIBLE
                        //显示
                        expGroup?.visibility=View.VISIBLE
                        moveTicketImage2?.visibility=View.VISIBLE
                        expNumText2?.visibility= View.VISIBLE
                        expUnitText2?.visibility= View.VISIBLE
                    }else{
                        ticketBalanceGroup?.visibility = View.INVISIBLE
                        ticketTitleText?.visibility= View.INVISIBLE
                        ticketNumText?.visibility= View.INVISIBLE
                        balanceDescText?.visibility= View.INVISIBLE
                        ticketDescText?.visibility= View.INVISIBLE
                        ticketGroup?.visibility = View.INVISIBLE
                        moveTicketImage2?.visibility=View.INVISIBLE
                        ticketNumText2?.visibility= View.INVISIBLE
                        ticketTitleText2?.visibility= View.INVISIBLE
                        ticketDescText2?.visibility= View.INVISIBLE
                        expGroup?.visibility=View.INVISIBLE
                        expNumText2?.visibility= View.INVISIBLE
                        expUnitText2?.visibility= View.INVISIBLE
                        //显示
                        expBalanceGroup?.visibility=View.VISIBLE
                        moveTicketImage?.visibility=View.VISIBLE
                        redPocketImage?.visibility=View.VISIBLE
                        balanceNumText?.visibility= View.VISIBLE
                        balanceUnitText?.visibility= View.VISIBLE
                        expUnitText?.visibility= View.VISIBLE
                        expNumText?.visibility= View.VISIBLE
                    }
                    // These texts are filled in both sub-branches; numbers get a "+" prefix, so an
                    // awardExp of 50 reads "+50".
                    expNumText2?.text="+"+user.awardExp
                    expNumText?.text="+"+user.mobile
                    expUnitText?.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    balanceNumText?.text="+"+user.awardExp
                    balanceUnitText?.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }else{
                    // Flag false: with no award balance, the ticket-only group with
                    // moveTicketImage2 and its three texts is shown; a positive balance shows the
                    // full ticket balance layout with both images.
                    if (user.awardBalance <= 0.0) {
                        ticketBalanceGroup?.visibility = View.INVISIBLE
                        moveTicketImage?.visibility=View.INVISIBLE
                        redPocketImage?.visibility=View.INVISIBLE
                        balanceNumText?.visibility= View.INVISIBLE
                        balanceUnitText?.visibility= View.INVISIBLE
                        ticketTitleText?.visibility= View.INVISIBLE
                        ticketNumText?.visibility= View.INVISIBLE
                        balanceDescText?.visibility= View.INVISIBLE
                        ticketDescText?.visibility= View.INVISIBLE
                        expBalanceGroup?.visibility=View.INVISIBLE
                        expUnitText?.visibility=View.INVISIBLE
                        expNumText?.visibility=View.INVISIBLE
                        expGroup?.visibility=View.INVISIBLE
                        expNumText2?.visibility= View.INVISIBLE
                        expUnitText2?.visibility= View.INVISIBLE
                        //显示
                        ticketGroup?.visibility=View.VISIBLE
                        moveTicketImage2?.visibility=View.VISIBLE
                        ticketNumText2?.visibility= View.VISIBLE
                        ticketTitleText2?.visibility= View.VISIBLE
                        ticketDescText2?.visibility= View.VISIBLE
                    }else{
                        ticketGroup?.visibility=View.INVISIBLE
                        moveTicketImage2?.visibility=View.INVISIBLE
                        ticketNumText2?.visibility= View.INVISIBLE
                        ticketTitleText2?.visibility= View.INVISIBLE
                        ticketDescText2?.visibility= View.INVISIBLE
                        expGroup?.visibility=View.INVISIBLE
                        expNumText2?.visibility= View.INVISIBLE
                        expUnitText2?.visibility= View.INVISIBLE
                        expBalanceGroup?.visibility=View.INVISIBLE
                        expUnitText?.visibility=View.INVISIBLE
                        expNumText?.visibility=View.INVISIBLE
                        // Like the other three branches, this one hides the remaining three
                        // groups, so exactly one group is VISIBLE when callDismiss checks them.
                        ticketBalanceGroup?.visibility = View.VISIBLE
                        moveTicketImage?.visibility=View.VISIBLE
                        redPocketImage?.visibility=View.VISIBLE
                        balanceNumText?.visibility= View.VISIBLE
                        balanceUnitText?.visibility= View.VISIBLE
                        ticketTitleText?.visibility= View.VISIBLE
                        ticketNumText?.visibility= View.VISIBLE
                        balanceDescText?.visibility= View.VISIBLE
                        ticketDescText?.visibility= View.VISIBLE
                    }
                    // Both ticket counters show awardMovieTicket, so either layout shows the same
                    // count.
                    ticketNumText?.text=user.awardMovieTicket.toString()+""
                    ticketNumText2?.text=user.awardMovieTicket.toString()+""
                    balanceNumText?.text="+"+user.mobile
                    balanceUnitText?.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The amount in the description is what subtractDoubles returns for
                    // info.totalBalance and user.balance; only a value above zero is shown, placed
                    // between the two decoded pieces, and zero or below clears the text.
                    var balance = DecimalCalculator.subtractDoubles(info.totalBalance, user.balance)
                    if (balance > 0.0) {
                        balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        balanceDescText?.text = ""
                    }
                }
            }
        }
    }


}
