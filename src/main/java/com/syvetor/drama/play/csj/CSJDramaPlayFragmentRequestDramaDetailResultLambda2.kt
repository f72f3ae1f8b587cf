/*
 * Reward callback from the drama detail request: it notifies dramaPlayCallBack that a reward was
 * claimed, then logs a module state event with the fragment's module name, order and keywords.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaProgress
import unnamed.DramaEventTracker
import unnamed.Function0

internal class CSJDramaPlayFragmentRequestDramaDetailResultLambda2(private val `$owner`: CSJDramaPlayFragment,private val `$dramaItem`: DramaProgress) : Function0<Unit> {

  override fun invoke() {
    `$owner`.dramaPlayCallBack?.onRewardClaimed()
    DramaEventTracker.trackModuleStateEvent(`$dramaItem`, `$owner`.moduleName, `$owner`.moduleOrder, `$owner`.searchKeywords)
  }
}
