/*
 * Listener that, when an animation ends, hides the radar view's red packet image and then runs the
 * supplied end callback.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 动画结束后隐藏红包图片并回调
 */
class AnimEndHideListener(private val radarView: RadarRedPacketsView, private val  endCallback : Function0<Unit>) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // With a null redPocketImage nothing is hidden, but the callback still runs.
        radarView.redPocketImage?.visibility = View.INVISIBLE
        endCallback.invoke()
    }
}
