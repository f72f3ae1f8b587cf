/*
 * Failure callback for the same unlock: it ignores the error and still reports the captured
 * position as progress.
 */
package com.syvetor.drama.play.csj

import unnamed.Callback2

internal class CSJDramaPlayFragmentOnDPVideoPlay3Lambda2(private val `$owner`: CSJDramaPlayFragment,private val `$current`: Int): Callback2<String, Unit> {

  override fun invoke(errorMsg: kotlin.String) {
    `$owner`.dramaPlayCallBack?.onProgressChanged(`$current`)
  }
}
