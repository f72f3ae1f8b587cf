/*
 * Ends the red packet animation: it runs the show function, then resets the animation container's
 * background to a decoded color and removes the container's child views.
 */
package com.syvetor.drama.play

import android.graphics.Color

import com.syvetor.vipgift.StringDecoder

import unnamed.Function0

class RedPocketEndAction(val showRadarRedPacket: Function0<Unit>, val radarView: RadarRedPacketsView): Function0<Unit> {
    override fun invoke() {
        showRadarRedPacket.invoke()
        radarView.flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        radarView.flAni.removeAllViews()
    }
}
