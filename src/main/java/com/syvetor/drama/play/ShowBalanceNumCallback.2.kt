package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

class ShowBalanceNumCallback(private val radarView: RadarRedPacketsView) : Function1<String?, Unit> {

    override fun invoke(it: String?) {
        radarView.awardTextCallback?.invoke(it)
        it?.let {
            DataCenter.getInstance().loadCachedLotteryInfo(ShowBalanceInfoCallback(radarView, it))
        }
    }
}
