/*
 * Sends a popup click event for the current drama, passing the activity's module name, order and
 * search keywords along with two StringDecoder labels.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class ProgressRedpackLambda6(private val activity: DramaPlayActivity) : Callback2<ProgressRedpack?, Unit> {
  override fun invoke(bean: ProgressRedpack?) {
    // Nothing in the bean is used, so the click is tracked whether or not a bean is supplied.
    DramaEventTracker.trackPopupClickEvent(
        activity.dramaItem,
        activity.moduleName,
        activity.moduleOrder,
        activity.searchKeywords,
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
  }
}
