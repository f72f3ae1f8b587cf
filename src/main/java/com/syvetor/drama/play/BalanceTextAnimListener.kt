/*
 * When an animation ends, writes the starting balance plus the added amount into the radar view's
 * balance text.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.syvetor.drama.util.DecimalCalculator

class BalanceTextAnimListener(private val balance: String, private val addBalance: String, private val radarView: RadarRedPacketsView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // Both amounts arrive as strings, and DecimalCalculator adds them and formats the result
        // for display.
        val sum = DecimalCalculator.addAndFormat(balance, addBalance)
        radarView.tvBalanceNum.text = sum
    }
}
