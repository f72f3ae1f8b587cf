/*
 * Forwards a ValidCache's eCPM to the ad eCPM tracker, tagged with the activity's drama item,
 * module name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.settings.bean.ValidCache
import unnamed.Callback2
import unnamed.DramaEventTracker

class RadarRedpackCallback18(private val activity: DramaPlayActivity) : Callback2<ValidCache, Unit> {
    override fun invoke(p1: ValidCache) {
        DramaEventTracker.trackAdEcpmEvent(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, p1.ecpm)
    }
}
