/*
 * Callback that hides the activity's loading view; ProgressRedpackWatch passes it to the
 * presenter's watchRedEnvelopeAd.
 */
package com.syvetor.drama.play

import unnamed.Callback0

internal class ProgressRedpackHideLoading(private val activity: DramaPlayActivity) : Callback0<Unit> {
  override fun invoke() {
    activity.hideLoading()
  }
}
