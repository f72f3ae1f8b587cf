/*
 * Success callback of the delayed fetch: it marks the episode at the captured position as finished
 * and logs the view time taken when the report was scheduled.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaProgress
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class CSJDramaPlayFragmentOnDPVideoPlay4Lambda11111Lambda1(private val `$dramaItem`: DramaProgress,private val `$current`: Int,private val `$owner`: CSJDramaPlayFragment,private val `$viewTime`: Long): Callback2<Int, Unit> {

  override fun invoke(it: Int) {
    // The position is 1-based, so current 1 updates episodes[0].
    `$dramaItem`.episodes[(`$current` - 1)].finished = true
    DramaEventTracker.trackViewTimeEvent(`$dramaItem`, `$owner`.moduleName, `$owner`.moduleOrder, `$owner`.searchKeywords, `$viewTime`)
  }
}
