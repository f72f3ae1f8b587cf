/*
 * Receives the reward amount after the big video. A null amount posts a PlayInfo with status -1
 * and restores the radar. Otherwise the fanli success dialog gets the amount, plus close and go
 * callbacks that share this cache, active flag and close function.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus

import com.syvetor.basis.componentprovider.settings.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

import unnamed.Callback2
import unnamed.Function0

/**
 * 观看大视频后的奖励回调
 */
class BigVideoAwardCallback(private val showRadarRedPacketsDialogCloseFun: Function0<Unit>, private val radarView: RadarRedPacketsView, private val validCache: ValidCache, private val active: Boolean): Callback2<String?, Unit>{

    override fun invoke(p1: String?) {
        if (p1 == null){
            EventBus.getDefault().post(PlayInfo().apply {
                status = -1
                name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            //addBalance为空：发送状态为-1的事件，关闭弹框并恢复雷达
            showRadarRedPacketsDialogCloseFun.invoke()
            radarView.resumeRadar()
        }else{
            // All the dialog fields are set and the radar is paused before show(), so the dialog
            // opens with this amount and its callbacks already bound.
            radarView.fanliSuccessDialog.awardNumber = p1
            radarView.fanliSuccessDialog.closeRunnable = BigVideoCloseCallback(radarView, validCache, active, showRadarRedPacketsDialogCloseFun, p1)
            radarView.fanliSuccessDialog.goRunnable = BigVideoGoCallback(radarView, validCache, active, showRadarRedPacketsDialogCloseFun, p1)
            radarView.onBigDialogClose?.invoke(validCache.id.toString(), active)
            radarView.pauseRadar()
            radarView.fanliSuccessDialog.show()
        }
    }
}
