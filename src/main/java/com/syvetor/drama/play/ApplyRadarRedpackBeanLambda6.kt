/*
 * Callback that, once an order id arrives, records a module tap and then a popup-only event for
 * the current drama, its module name and order, and the search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

class ApplyRadarRedpackBeanLambda6(
    private val activity: DramaPlayActivity
) : Callback2<String?, Unit> {
    override fun invoke(orderId: String?) {
        // The order id only gates the tracking and is passed to neither event, so a null id skips
        // both.
        orderId ?: return
        DramaEventTracker.trackModuleTapEvent(
            activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords
        )
        DramaEventTracker.trackPopupOnlyEvent(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
