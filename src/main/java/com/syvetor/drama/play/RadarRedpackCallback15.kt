/*
 * A two-argument form of the popup eCPM report: the activity's drama item, module name, module
 * order and search keywords are read on each call, and t1 is passed to the tracker as the final
 * value.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker
import unnamed.BinaryFunction

class RadarRedpackCallback15(private val activity: DramaPlayActivity) : BinaryFunction<String, Boolean, Unit> {
    override fun invoke(t1: String, t2: Boolean) {
        if (t2) {
            DramaEventTracker.trackPopupEcpmEvent(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), t1)
        } else {
            DramaEventTracker.trackPopupEcpmEvent(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), t1)
        }
    }
}
