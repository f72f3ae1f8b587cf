/*
 * Ignores its Boolean argument and hands the carouselDramas of DataCenter's last detail, or null
 * when getLastDetail returns null, to the wrapped callback.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import unnamed.Callback2

class CarouselDramasCallback(
    private val callback: Callback2<List<UserInfo.ConfigInfo.RecommendDrama>?, Unit>,
    private val center: DataCenter,
) : Callback2<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        val lastDetail = center.getLastDetail()
        callback(lastDetail?.carouselDramas)
    }
}
