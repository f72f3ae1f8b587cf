/*
 * Stops the radar animation, swaps the radar visuals for the red packet image, and then flies that
 * image from its end coordinates back to its start coordinates over 500 ms. The running set is
 * stored on the radar view so that a later run can cancel it. AnimEndHideListener receives the
 * show function to handle the end of the flight.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator

import com.syvetor.vipgift.StringDecoder

import unnamed.Function0

/**
 * 这里会发生红红包的动画
 */
class RedPocketFlyAction(val radarView: RadarRedPacketsView, val redPocketIvEndX: Float, val redPocketIvX: Float, val redPocketIvEndY: Float,
                         val redPocketIvY: Float, val showRadarRedPacket: Function0<Unit>): Function0<Unit> {
    override fun invoke() {
        //停止雷达背景动画
        radarView.radarAnimatorSet
            ?.takeIf { it.isRunning }?.also {
                radarView.flAni
                    .setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        radarView.radarAnimatorSet?.cancel()
        radarView.lottieView?.visibility = View.INVISIBLE
        radarView.centerImage?.visibility = View.INVISIBLE
        radarView.redPocketImage?.visibility = View.VISIBLE
        // Cancelling any earlier packet flight stops two sets from writing translationX and
        // translationY at the same time.
        radarView.redPocketAnimatorSet?.cancel()
        val set = AnimatorSet()
        val translateXAnimator = ValueAnimator.ofFloat(redPocketIvEndX, redPocketIvX)
        translateXAnimator.interpolator = AccelerateInterpolator()
        translateXAnimator.duration = 500
        translateXAnimator.addUpdateListener {
            radarView.redPocketImage?.translationX = it.animatedValue as Float
        }

        val translateYAnimator = ValueAnimator.ofFloat(redPocketIvEndY, redPocketIvY)
        translateYAnimator.interpolator = AccelerateInterpolator()
        translateYAnimator.duration = 500
        translateYAnimator.addUpdateListener {
            radarView.redPocketImage?.translationY = it.animatedValue as Float
        }

        set.playTogether(translateXAnimator, translateYAnimator)
        set.addListener(AnimEndHideListener(radarView, showRadarRedPacket))
        set.start()
        radarView.redPocketAnimatorSet = set
    }
}
