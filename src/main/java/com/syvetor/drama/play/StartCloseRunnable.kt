/*
 * Close action of the big radar dialog. It runs the animated end, resumes the radar that
 * StartAnimationCallback paused, calls closeFun, and then reports the amount with the ecpm through
 * onDoubleItResult.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.settings.bean.ValidCache

class StartCloseRunnable(private val endAni :  Function0<Unit>,
                         private val radarView: RadarRedPacketsView, private val closeFun : () -> Unit,
                         private val addBalance: String, private val validCache: ValidCache,
                         private val active: Boolean) : Function1<IntArray?, Unit> {
    override fun invoke(xy: IntArray?) {
        endAni.invoke()
        radarView.resumeRadar()
        closeFun.invoke()
        radarView.onDoubleItResult?.invoke(
            addBalance, validCache.ecpm.toString(), active
        )
    }
}
