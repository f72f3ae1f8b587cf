/*
 * Shows an animated loading indicator, then asks the presenter to load the red envelope ad.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.EcpmAdLoader
import unnamed.Callback2

class RadarRedpackLoadCallback(private val activity: DramaPlayActivity) : Callback2<Callback2<EcpmAdLoader?, Unit>, Unit> {
    override fun invoke(p1: Callback2<EcpmAdLoader?, Unit>) {
        activity.showLoadingWithAni()
        // The caller's callback is wrapped so that the loader result first settles the loading
        // indicator.
        DramaPlayActivity.presenterOf(activity).loadRedEnvelopeAd(RadarRedpackReadyCallback(activity, p1))
    }
}
