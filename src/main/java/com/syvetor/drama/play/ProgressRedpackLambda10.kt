/*
 * Reports a red-packet event for the current drama, with the activity's module name, order and
 * search keywords, and tags it with the given redpack id.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class ProgressRedpackLambda10(private val activity: DramaPlayActivity) : Callback2<String?, Unit> {
  override fun invoke(progressRedpackBeanId: String?) {
    // With a null id the callback does nothing and no event is sent.
    if (progressRedpackBeanId != null) {
      DramaEventTracker.trackRedpacketEvent(activity.dramaItem,
          activity.moduleName,
          activity.moduleOrder,
          activity.searchKeywords,
          StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          progressRedpackBeanId)
    }
  }
}
