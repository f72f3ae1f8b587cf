/*
 * Go action of the big radar dialog. It ends without animation, starts the big video with the
 * cache, active flag and closeFun, and then reports the amount with the ecpm through
 * onFanliResult.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.settings.bean.ValidCache

class StartGoRunnable(private val endNoAni : Function0<Unit>,
                      private val radarView: RadarRedPacketsView,
                      private val validCache: ValidCache, private val active: Boolean, private val closeFun: () -> Unit, private val addBalance: String) : Function1<IntArray?, Unit> {
    override fun invoke(xy: IntArray?) {
        endNoAni.invoke()
        radarView.startWatchBigVideo(validCache, active, closeFun)
        radarView.onFanliResult?.invoke(
            addBalance, validCache.ecpm.toString(), active
        )
    }
}
