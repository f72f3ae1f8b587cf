/*
 * Given the added amount, starts the radar packet animation with the inverse of active, a
 * StartAnimationCallback carrying that amount, and the action that sets the big red packet image.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.settings.bean.ValidCache

class StartRadarCallback(private val radarView: RadarRedPacketsView, private val active: Boolean,
                         private val validCache: ValidCache, private val closeFun: () -> Unit) : Function1<String, Unit> {
    override fun invoke(addBalance: String) {
        radarView.startRadarPacketAnim(!active, StartAnimationCallback(radarView, addBalance, validCache, active, closeFun)
            , SetBigRedPocketImageRunnable(radarView))

    }
}
