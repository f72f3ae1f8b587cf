/*
 * Receives a new balance, binds it to the double-it dialog, pauses the radar and then shows the
 * dialog.
 */
package com.syvetor.drama.play

class ClickFanliBalanceCallback(private val radarView: RadarRedPacketsView) : Function1<String, Unit> {
    override fun invoke(newBalance: String) {
        // The amount and both actions are assigned before show(), so each action already carries
        // this newBalance.
        radarView.doubleItDialog.addBalance = newBalance
        radarView.doubleItDialog.closeRunnable = ClickFanliCloseRunnable(radarView, newBalance)
        radarView.doubleItDialog.watchVideoRunnable = ClickFanliWatchVideoRunnable(radarView, newBalance)
        radarView.onDoubleItDialogShow?.invoke()
        radarView.pauseRadar()
        radarView.doubleItDialog.show()
    }
}
