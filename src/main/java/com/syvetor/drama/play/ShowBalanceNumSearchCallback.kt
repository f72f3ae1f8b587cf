package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.RadarRedPack

class ShowBalanceNumSearchCallback(private val redPack : RadarRedPack, private val radarView: RadarRedPacketsView) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        DataCenter.getInstance().searchDramas(
            redPack.activityType, radarView.currentCount, 0, value, ShowBalanceNumCallback(radarView)
        )
    }
}
