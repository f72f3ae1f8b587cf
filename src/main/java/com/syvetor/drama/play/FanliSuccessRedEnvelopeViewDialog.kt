/*
 * A reward dialog that can't be cancelled: it shows the award amount and balance figures from the
 * cached lottery info. Each of its two buttons reads the on-screen bounds of the red-pocket image,
 * dismisses the dialog, and passes those bounds to its own callback. Set awardNumber before
 * show(), since onStart reads it. The callbacks are read only at click time.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.ViewBoundsUtil
import com.syvetor.vipgift.StringDecoder

import unnamed.Callback2

class FanliSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Shown as-is in tvBalanceNum on start. When it is null, the layout's text is left unchanged.
     */
    var awardNumber: String? = null

    private val ivRedPocket: View? by lazy {
        findViewById(R.id.iv_red_pocket)
    }

    private val tvBalanceNum: TextView? by lazy {
        findViewById(R.id.tv_balance_num)
    }

    private val tvTotalBalanceNum: TextView? by lazy {
        findViewById(R.id.tv_total_balance_num)
    }

    private val tvTotalBalanceDesc: TextView? by lazy {
        findViewById(R.id.tv_total_balance_desc)
    }

    /**
     * Called after a close click with the red-pocket bounds. The bounds are null when that view is
     * absent.
     */
    var closeRunnable: Callback2<in IntArray?, Unit>? = null

    var goRunnable: Callback2<in IntArray?, Unit>? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            // Bounds are read before dismiss(), so the position is taken while the dialog is still
            // showing.
            val bounds = ivRedPocket?.let { ViewBoundsUtil.getViewBounds(it) }
            dismiss()
            closeRunnable?.invoke(bounds)
        }
        findViewById<View?>(R.id.iv_go)?.setOnClickListener {
            val bounds = ivRedPocket?.let { ViewBoundsUtil.getViewBounds(it) }
            dismiss()
            goRunnable?.invoke(bounds)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        awardNumber?.let { tvBalanceNum?.text = it }
        // Both balance texts are filled only inside this load callback, from the cached info it
        // supplies.
        DataCenter.getInstance().loadCachedLotteryInfo {
            tvTotalBalanceNum?.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + it.showBalance + ""
            val totalBalance = it.totalBalance
            // Today's amount is totalBalance minus showBalance. For example, 12.5 minus 10.0 gives
            // 2.5, which goes through formatDouble into the description.
            val todayAmount = DecimalCalculator.subtractToBigDecimal(
                totalBalance.toString(),
                it.showBalance
            )
            val todayAmountDoubleValue = todayAmount.toDouble()
            // A zero or negative difference, such as a total equal to the shown balance, clears
            // the description instead.
            if (todayAmountDoubleValue > 0.0) {
                tvTotalBalanceDesc?.text =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) +
                            DecimalCalculator.formatDouble(
                                todayAmountDoubleValue
                            ) +
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
