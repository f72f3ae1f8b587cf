/*
 * Runs when the reward dialog is closed. It notifies onFanliDialogClose with the cache id and
 * active flag, closes the dialog through the shared function, then finishes the reward with the
 * received array and amount.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.settings.bean.ValidCache

import unnamed.Callback2
import unnamed.Function0

/**
 * 奖励弹框关闭时的回调
 */
class BigVideoCloseCallback(private val radarView: RadarRedPacketsView, private val validCache: ValidCache, private val
active: Boolean, private val showRadarRedPacketsDialogCloseFun: Function0<Unit>, private val addBalance: String): Callback2<IntArray?, Unit>{
    override fun invoke(p1: IntArray?) {
        radarView.onFanliDialogClose?.invoke(validCache.id.toString(), active)
        showRadarRedPacketsDialogCloseFun.invoke()
        radarView.doubleItSuccessRedEnvelopeViewDone(p1, addBalance)
    }
}
