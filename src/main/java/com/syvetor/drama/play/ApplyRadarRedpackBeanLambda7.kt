/*
 * Callback that records a popup click event for the current drama, its module name and order, and
 * the search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

class ApplyRadarRedpackBeanLambda7(
    private val activity: DramaPlayActivity
) : Callback2<String?, Unit> {
    /**
     * Runs for any order id, including null, because the id is never read here.
     */
    override fun invoke(orderId: String?) {
        DramaEventTracker.trackPopupClickEvent(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
