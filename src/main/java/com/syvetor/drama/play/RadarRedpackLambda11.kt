/*
 * Logs a popup click event built from the activity's drama item, module name, order and search
 * keywords; it takes no input and fires on every invocation.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback0
import unnamed.DramaEventTracker

internal class RadarRedpackLambda11(private val activity: DramaPlayActivity) : Callback0<Unit> {
  override fun invoke() {
    DramaEventTracker.trackPopupClickEvent(
        activity.dramaItem,
        activity.moduleName,
        activity.moduleOrder,
        activity.searchKeywords,
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
  }
}
