/*
 * Forwards each expire-time string it receives to the fragment's stayDialog; the call is skipped
 * while stayDialog is null.
 */
package com.syvetor.drama.innerbuy

internal class GoodsExpireTimeCallback constructor(fragment: DramaInnerBuyFragmentB) : kotlin.jvm.internal.Lambda<Unit>(1), unnamed.Callback2<String, Unit> {
  private val fragment: DramaInnerBuyFragmentB

  init {
    this.fragment = fragment
  }

  override fun invoke(s: String) {
        fragment.stayDialog?.setExpireTime(s)
  }
}
