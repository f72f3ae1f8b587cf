/*
 * Hands the presenter's current ad key, which may be null, straight to the supplied callback.
 */
package com.syvetor.drama.play

import unnamed.Callback2

internal class RadarRedpackLambda1(private val activity: DramaPlayActivity) : Callback2<Callback2<String?, Unit>, Unit> {
  override fun invoke(callback: Callback2<String?, Unit>) {
    callback.invoke(activity.presenter.currentAdKey())
  }
}
