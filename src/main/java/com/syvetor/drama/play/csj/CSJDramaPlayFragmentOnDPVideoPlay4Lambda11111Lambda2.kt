/*
 * Failure callback for that fetch; the error message is ignored.
 */
package com.syvetor.drama.play.csj

import unnamed.Callback2

internal object CSJDramaPlayFragmentOnDPVideoPlay4Lambda11111Lambda2: Callback2<String, Unit> {

  override fun invoke(errorMsg: kotlin.String) {
  }
}
