package com.syvetor.drama.play

class ClickFanliWatchVideoRunnable(private val radarView: RadarRedPacketsView, private val addBalance: String) : Function0<Unit> {

    override fun invoke() {
        radarView.videoEndCallback?.invoke(addBalance)
        radarView.startWatchVideoOf()
    }
}
