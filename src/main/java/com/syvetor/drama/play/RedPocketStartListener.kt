/*
 * When the animator it listens to starts, it passes the pocket ids, a RedPocketFlyAction built
 * from the stored coordinates, and a RedPocketEndAction to the startAnimation function. Both
 * actions share the same show function and radar view.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import unnamed.Function0
import unnamed.TernaryFunction

class RedPocketStartListener(val startAnimation: TernaryFunction<IntArray, Function0<Unit>, Function0<Unit>, Unit>, val
pocketIds: IntArray,
                             val radarView: RadarRedPacketsView,
                             val redPocketIvEndX: Float, val redPocketIvX: Float, val redPocketIvEndY: Float,
                             val redPocketIvY: Float, val showRadarRedPacket: Function0<Unit>):
    AnimatorListenerAdapter(){

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        startAnimation.invoke(pocketIds, RedPocketFlyAction(radarView, redPocketIvEndX, redPocketIvX, redPocketIvEndY, redPocketIvY, showRadarRedPacket), RedPocketEndAction(showRadarRedPacket, radarView))
    }
}
