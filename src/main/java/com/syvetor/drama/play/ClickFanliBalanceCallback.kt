package com.syvetor.drama.play

class ClickFanliBalanceCallback(private val radarView: RadarRedPacketsView) : Function1<String, Unit> {
    override fun invoke(newBalance: String) {
        radarView.doubleItDialogOf.setAddBalance(newBalance)
        radarView.doubleItDialogOf.setCloseRunnable(ClickFanliCloseRunnable(radarView, newBalance))
        radarView.doubleItDialogOf.setWatchVideoRunnable(ClickFanliWatchVideoRunnable(radarView, newBalance))
        radarView.stringCallback?.invoke(newBalance)
        radarView.pauseRadar()
        radarView.doubleItDialogOf.show()
    }
}
