/*
 * No-argument function that records a popup-only event for the current drama, its module name and
 * order, and the search keywords, without any order id.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker
import unnamed.Function0

class ApplyRadarRedpackBeanLambda9(
    private val activity: DramaPlayActivity
) : Function0<Unit> {
    override fun invoke() {
        DramaEventTracker.trackPopupOnlyEvent(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
