/*
 * Success callback for an unlock during playback: it records the episode at the captured position
 * as unlocked, clears its locked flag, logs a module start event and reports the position as
 * progress.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaProgress
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class CSJDramaPlayFragmentOnDPVideoPlay3Lambda1(private val `$owner`: CSJDramaPlayFragment,private val `$dramaItem`: DramaProgress,private val `$current`: Int): Callback2<Int, Unit> {

  override fun invoke(it: Int) {
    // If episodeAt returns null, that null is still added to hasUnLockList.
    `$owner`.hasUnLockList.add(`$dramaItem`.episodeAt(`$current`))
    `$dramaItem`.episodeAt(`$current`)?.locked = false
    DramaEventTracker.trackModuleStartEvent(`$dramaItem`, `$owner`.moduleName, `$owner`.moduleOrder, `$owner`.searchKeywords)
    `$owner`.dramaPlayCallBack?.onProgressChanged(`$current`)
  }
}
