/*
 * When the attached animation ends, writes the shown balance plus the added amount into the view's
 * balance text, summed and formatted by DecimalCalculator.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.syvetor.drama.util.DecimalCalculator

/**
 * 余额数字View的动画监听器
 */
class BalanceNumAnimatorListener internal constructor(
    private val showBalance: String,
    private val addBalance: String,
    private val view: DoubleItRedEnvelopeView
) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after a cancel, so the final sum still appears.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // 余额使用展示余额 + 红包道具产生的余额，设置到余额数字View
        view.balanceNumText.setText(DecimalCalculator.addAndFormat(showBalance, addBalance))
    }
}
