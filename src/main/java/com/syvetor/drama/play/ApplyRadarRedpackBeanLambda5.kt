/*
 * Callback that records a red-packet tracking event with the order id, the current drama, its
 * module name and order, and the search keywords; a null order id records nothing.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

class ApplyRadarRedpackBeanLambda5(
    private val activity: DramaPlayActivity
) : Callback2<String?, Unit> {
    override fun invoke(orderId: String?) {
        orderId ?: return
        DramaEventTracker.trackRedpacketEvent(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            orderId
        )
    }
}
