/*
 * Loads cached lottery info from DataCenter and hands it to the registered BalanceCallback. Once
 * destroy clears view, later results are dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter

// 快手渠道首页Presenter
class DramaKSHomePresenter : BasePresenter {
    var view:BalanceCallback? = null
    override fun resume() {
    }
    override fun pause() {
    }
    override fun destroy() {
        view = null
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().loadCachedLotteryInfo { info ->
            view?.balanceInfoCallback(info)
        }
    }
}
