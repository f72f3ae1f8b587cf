/*
 * When a redpack bean is present, records a module tap and then a popup-only event, both with the
 * current drama and the activity's module and search context.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class ProgressRedpackLambda4(private val activity: DramaPlayActivity) : Callback2<ProgressRedpack?, Unit> {
  override fun invoke(bean: ProgressRedpack?) {
    // A null bean skips both events; for a non-null bean the tap is tracked first and the
    // popup-only event second.
    if (bean != null) {
      DramaEventTracker.trackModuleTapEvent(activity.dramaItem,
          activity.moduleName,
          activity.moduleOrder,
          activity.searchKeywords)
      DramaEventTracker.trackPopupOnlyEvent(
          activity.dramaItem,
          activity.moduleName,
          activity.moduleOrder,
          activity.searchKeywords,
          StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
  }
}
