/*
 * Starts a red-envelope ad watch for a radar red packet. It shows an animated loading state and
 * asks the presenter to run the ad for the bean's activity type and the given index. A non-null
 * order id from the presenter is handed on to the supplied callback. A null id shows a message for
 * one second instead.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpack
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.BinaryFunction
import unnamed.Callback2

class ApplyRadarRedpackBeanLambda4(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpack
) : BinaryFunction<Int, Callback2<String?, Unit>, Unit> {
    override fun invoke(
        index: Int,
        startWatchVideoFunctionIt: Callback2<String?, Unit>
    ) {
        activity.showLoadingWithAni()
        activity.presenter.watchRedEnvelopeAd(
            radarRedpackBean.activityType,
            index,
            RadarRedpackHideLoadingCallback(activity),
            object : Callback2<String?, Unit> {
                override fun invoke(orderId: String?) {
                    if (orderId == null) {
                        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // Clearing the handler's pending callbacks first means a repeated null
                        // result restarts the one-second window, so an older delayed hide cannot
                        // end this message early.
                        activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                        // Hide the loading indicator again after one second
                        activity.loadingV2DialogNoADHandler.postDelayed(
                            {
                                activity.hideLoading()
                            },
                            1000L
                        )
                    } else {
                        activity.hideLoading()
                        startWatchVideoFunctionIt.invoke(orderId)
                    }
                    // PlayStatus(0) is posted on both branches, after the order id has been
                    // handled.
                    EventBus.getDefault().post(PlayStatus(0))
                }
            }
        )
    }
}
