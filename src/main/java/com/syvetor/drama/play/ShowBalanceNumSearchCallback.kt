/*
 * Runs a drama search for the packet's activity type and the view's current count, passing the
 * possibly null value and sending the results to ShowBalanceNumCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.RadarRedpack

class ShowBalanceNumSearchCallback(private val redPack : RadarRedpack, private val radarView: RadarRedPacketsView) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        DataCenter.getInstance().searchDramas(
            redPack.activityType, radarView.currentCount, 0, value, ShowBalanceNumCallback(radarView)
        )
    }
}
