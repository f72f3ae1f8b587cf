/*
 * Action that sets the radar view's red packet image to the big red packet drawable;
 * StartRadarCallback passes it to startRadarPacketAnim.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class SetBigRedPocketImageRunnable(private val radarView: RadarRedPacketsView) : Function0<Unit> {
    override fun invoke() {
        radarView.ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
    }
}
