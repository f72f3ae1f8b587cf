/*
 * Shows a non-cancelable dialog reporting a doubled red-envelope reward: onStart fills the award
 * amount from progressRedpackBean and the balance texts from cached lottery info. Its two buttons
 * each read the screen bounds of the red-pocket view, dismiss the dialog and pass those bounds to
 * goRunnable or closeRunnable. Set progressRedpackBean and the callbacks before the dialog starts
 * or is clicked.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.ViewBoundsUtil
import com.syvetor.vipgift.StringDecoder

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(
    context, R.style.drama_common_animation_dialog2
) {
    /**
     * Views resolve lazily on first access, so the layout must be set before they are read; a
     * missing id leaves them null and their updates are skipped.
     */
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }

    var progressRedpackBean: ProgressRedpack? = null
    /**
     * Both callbacks receive the red pocket's bounds, or null when that view is absent.
     */
    var goRunnable: ((IntArray?) -> Unit)? = null
    var closeRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()
        // Neither the back key nor an outside touch closes the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.apply {
            setOnClickListener {
                // Bounds are read before dismiss(), while the dialog's views are still showing.
                val bounds = ivRedPocket?.let { ViewBoundsUtil.getViewBounds(it) }
                dismiss()
                closeRunnable?.invoke(bounds)
            }
        }

        findViewById<View>(R.id.iv_go)?.apply {
            setOnClickListener {
                val bounds = ivRedPocket?.let { ViewBoundsUtil.getViewBounds(it) }
                dismiss()
                goRunnable?.invoke(bounds)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // With no bean set, the award text keeps its layout value.
        progressRedpackBean?.let { progressRedpack ->
            tvBalanceNum?.apply {
                text = DecimalCalculator.formatDouble(progressRedpack.awardNumber).toString()
            }
        }

        DataCenter.getInstance().loadCachedLotteryInfo {
            tvTotalBalanceNum?.apply {
                text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.showBalance + ""
            }
            // The hidden difference is the total balance minus the shown balance; for example a
            // total of 12.5 and a shown 10 gives 2.5, which goes into the description.
            val diff =
                DecimalCalculator.subtractToBigDecimal(it.totalBalance.toString(), it.showBalance)
                    .toDouble()
            if (diff > 0) {
                tvTotalBalanceDesc?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        DecimalCalculator.formatDouble(diff) +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            } else {
                tvTotalBalanceDesc?.apply {
                    text = ""
                }
            }
        }
    }
}
