package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaProgress
import unnamed.DramaEventTracker
import unnamed.Function0

internal class CSJDramaPlayFragmentRequestDramaDetailResultLambda2(private val `$owner`: CSJDramaPlayFragment,private val `$dramaItem`: DramaProgress) : Function0 {
  override fun invoke(): Any {
    return handle()
  }

  public fun handle() {
    `$owner`.getDramaPlayCallBack()?.onRewardClaimed()
    DramaEventTracker.trackModuleStateEvent(`$dramaItem`, `$owner`.moduleName, `$owner`.moduleOrder, `$owner`.searchKeywords)
  }
}
