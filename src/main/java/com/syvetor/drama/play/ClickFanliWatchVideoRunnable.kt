/*
 * Watch-video action of the double-it dialog: it reports the amount through onDoubleItDialogGo,
 * then starts the video.
 */
package com.syvetor.drama.play

class ClickFanliWatchVideoRunnable(private val radarView: RadarRedPacketsView, private val addBalance: String) : Function0<Unit> {

    override fun invoke() {
        radarView.onDoubleItDialogGo?.invoke(addBalance)
        radarView.startWatchVideo()
    }
}
