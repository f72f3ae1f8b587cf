package com.syvetor.drama.play.csj

import unnamed.Callback2

internal object CSJDramaPlayFragmentOnDPVideoPlay4Lambda11111Lambda2: Callback2 {
  override fun invoke(p1: Any?): Any {
    invoke(p1 as kotlin.String)
    return Unit
  }

  public fun invoke(errorMsg: kotlin.String) {
  }
}
