/*
 * Begins the red-envelope ad flow for a progress redpack: it shows the animated loading view, then
 * asks the presenter to watch an ad for the bean's activity type.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import unnamed.Callback2

internal class ProgressRedpackWatch(private val activity: DramaPlayActivity, private val progressRedpackBean: ProgressRedpack) : Callback2<Callback2<String, Unit>, Unit> {
  override fun invoke(startWatchVideoFunction: Callback2<String, Unit>) {
    activity.showLoadingWithAni()
    // The presenter receives a loading-hide callback and a ProgressRedpackWatchCallback that holds
    // on to the caller's start function.
    activity.presenter.watchRedEnvelopeAd(progressRedpackBean.activityType, -2, ProgressRedpackHideLoading(activity), ProgressRedpackWatchCallback(activity, startWatchVideoFunction))
  }
}
