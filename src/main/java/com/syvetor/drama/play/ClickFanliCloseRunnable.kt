/*
 * Close action of the double-it dialog: it resumes the paused radar, then reports the amount
 * through onBigDialogGo.
 */
package com.syvetor.drama.play

class ClickFanliCloseRunnable(private val radarView: RadarRedPacketsView, private val addBalance: String) : Function0<Unit> {

    override fun invoke() {
        radarView.resumeRadar()
        radarView.onBigDialogGo?.invoke(addBalance)
    }
}
