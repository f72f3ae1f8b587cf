package com.syvetor.drama.play.csj

import unnamed.Callback2

internal class CSJDramaPlayFragmentOnDPVideoPlay3Lambda2(private val `$owner`: CSJDramaPlayFragment,private val `$current`: Int): Callback2 {
  override fun invoke(p1: Any?): Any {
    invoke(p1 as kotlin.String)
    return Unit
  }

  public fun invoke(errorMsg: kotlin.String) {
    `$owner`.getDramaPlayCallBack()?.onProgressChanged(`$current`)
  }
}
