/*
 * Handles a red envelope ad load result by settling the loading indicator, then passing the result
 * to the wrapped callback on both paths.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.EcpmAdLoader
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

class RadarRedpackReadyCallback(private val activity: DramaPlayActivity, private val radarRedReadyShowAdFunCallBack: Callback2<EcpmAdLoader?, Unit>) : Callback2<EcpmAdLoader?, Unit> {
    override fun invoke(adLoader: EcpmAdLoader?) {
        // With a null loader, a self-hiding loading message is shown and the callback still
        // receives null.
        if (adLoader == null) {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            radarRedReadyShowAdFunCallBack.invoke(null)
        } else {
            activity.hideLoading()
            radarRedReadyShowAdFunCallBack.invoke(adLoader)
        }
    }
}
