/*
 * Reports a popup eCPM event to the tracker, reading the drama item, module name, module order and
 * search keywords from the held activity on each call and passing t2 as the final value.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker
import unnamed.TernaryFunction

class RadarRedpackCallback12(private val activity: DramaPlayActivity) : TernaryFunction<String?, String, Boolean, Unit> {
    override fun invoke(t1: String?, t2: String, t3: Boolean) {
        // The flag only chooses which of the two tracker calls below runs.
        if (t3) {
            DramaEventTracker.trackPopupEcpmEvent(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), t2)
        } else {
            DramaEventTracker.trackPopupEcpmEvent(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), t2)
        }
    }
}
