/*
 * Notifies onCircleFull if it is set, then finishes the reward by passing the array and amount to
 * doubleItSuccessRedEnvelopeViewDone.
 */
package com.syvetor.drama.play

import unnamed.Callback2

class WatchVideoFullCallback(private val radarView: RadarRedPacketsView, private val addBalance: String): Callback2<IntArray?, Unit>{
    override fun invoke(p1: IntArray?) {
        radarView.onCircleFull?.invoke()
        radarView.doubleItSuccessRedEnvelopeViewDone(p1, addBalance)
    }
}
