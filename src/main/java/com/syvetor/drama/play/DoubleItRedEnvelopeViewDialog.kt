/*
 * Shows a red-envelope dialog for a progress red pack that cannot be cancelled, spins the pack
 * image while the dialog is visible, and offers watch, close and give-up actions. Callers set the
 * callbacks and progressRedpackBean before showing it. onStart builds the label texts from the
 * bean's award values and starts the rotation, and onStop cancels it. Each button dismisses the
 * dialog first and then invokes its callback. Give-up also passes along the red pocket's on-screen
 * bounds.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.ViewBoundsUtil

class DoubleItRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context,R.style.drama_common_animation_dialog2) {
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    var watchVideoRunnable: (() -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null

    /**
     * Receives the bounds from ViewBoundsUtil, or null when the red pocket view is not found.
     */
    var giveUpRunnable: ((IntArray?) -> Unit)? = null

    /**
     * Read only in onStart. When it is null, all labels keep their layout text.
     */
    var progressRedpackBean: ProgressRedpack? = null

    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }


    private val ivRedPack by lazy {
        findViewById<View>(R.id.iv_red_pack_ani)
    }

    private val tvGiveUup by lazy {
        findViewById<TextView>(R.id.give_up)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvRedEnvelopeBottom by lazy {
        findViewById<TextView>(R.id.tv_red_envelope_bottom)
    }


    override fun init() {
        super.init()
        // Back presses and outside touches are ignored, so only the buttons close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        animator = ValueAnimator.ofFloat(0f, 360f)
        animator?.interpolator = LinearInterpolator()
        animator?.repeatCount = ValueAnimator.INFINITE
        // Each linear turn takes 10 seconds and repeats until onStop. A fraction of 0.5 gives 180
        // degrees.
        animator?.duration = 10000
        animator?.addUpdateListener {
            ivRedPack?.rotation = it.animatedFraction * 360f
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
        }

        // Passes the red pocket's on-screen bounds to the give-up callback
        tvGiveUup?.setOnClickListener {
            // The bounds are taken before dismiss() so they are read while the dialog still shows
            // the view.
            var intArray = ivRedPocket?.let { it1 -> ViewBoundsUtil.getViewBounds(it1) }
            dismiss()
            giveUpRunnable?.invoke(intArray)
        }
    }

    private var animator: ValueAnimator? = null

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            var bounceSeries = it.achieveCondition.circleAward
            // This is 1 when circleAward has entries, 0 when it is empty, and null when
            // circleAward is null. Only 1 updates the balance and give-up labels.
            var bounceSeries1 = bounceSeries?.let { it1 ->
                if (it1.any()) {
                    1
                } else 0
            }
            if (bounceSeries1 == 1) {
                bounceSeries?.let {
                    // The last entry is used. For circleAward [0.5, 1.2], the balance shows "+"
                    // followed by 1.2 as formatted by DecimalCalculator.
                    val lastAwardText: String = DecimalCalculator.formatDouble(it[it.size-1])
                    tvBalanceNum?.text = "+" + lastAwardText
                    tvGiveUup?.text = com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastAwardText + ""
                }
            }
            // This is set whether or not circleAward has entries, and it comes from awardNumber
            // rather than from the list.
            tvRedEnvelopeBottom?.text = com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalCalculator.formatDouble(it.awardNumber) + ""
        }
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        // Stops the spin once the dialog is no longer visible. The next onStart restarts it.
        animator?.cancel()
    }

}
