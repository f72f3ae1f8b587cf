/*
 * StartRadarCallback hands this callback to startRadarPacketAnim, and it receives a position and
 * two end actions. It binds the amount and two actions to the big dialog, places the dialog at xy,
 * reports the result, pauses the radar and shows the dialog. The go action runs the end without
 * animation, and the close action runs the animated end.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.settings.bean.ValidCache

class StartAnimationCallback(private val radarView: RadarRedPacketsView, private val addBalance: String,
                             private val validCache: ValidCache, private val active: Boolean, private val closeFun: () -> Unit) : Function3<IntArray, Function0<Unit>,
        Function0<Unit>, Unit> {
    override fun invoke(xy: IntArray, endAni: Function0<Unit>, endNoAni: Function0<Unit>) {
        radarView.radarBigDialog.addBalance = addBalance
        radarView.radarBigDialog.goRunnable = StartGoRunnable(endNoAni, radarView, validCache, active, closeFun, addBalance)
        radarView.radarBigDialog.closeRunnable = StartCloseRunnable(endAni, radarView, closeFun, addBalance, validCache, active)
        radarView.radarBigDialog.xy(xy)
        // Reports validCache.amount together with the active flag. The go and close actions report
        // ecpm instead.
        radarView.onBigVideoResult?.invoke(
            addBalance, validCache.amount.toString(), active
        )
        radarView.pauseRadar()
        radarView.radarBigDialog.show()
    }
}
