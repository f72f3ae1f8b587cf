/*
 * Fetches drama detail through DataCenter and builds a detail page through the drama provider,
 * handing each result to a DramaDetailCallback. The listener is a mutable field that is read
 * inside each asynchronous callback, so clearing it before a result arrives drops that result. The
 * lifecycle overrides do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.BasePresenter
import unnamed.FileLogger

class CSJDramaPlayPresenter(var listener: DramaDetailCallback?) : BasePresenter {

    /**
     * These values are resolved once per presenter and converted from pixels to dp before they are
     * passed to createDetailPage.
     */
    private val paddingSmall = SizeUtils.px2dp(DimensionUtils.getDimensionFloat(R.dimen.gz_dp_10))
    private val paddingMedium = SizeUtils.px2dp(DimensionUtils.getDimensionFloat(R.dimen.gz_dp_20))
    private val bottomMargin = SizeUtils.px2dp(DimensionUtils.getDimensionFloat(R.dimen.gz_dp_62))
    fun requestDramaDetail(id: String) {
        DataCenter.getInstance().requestDramaDetail(id) {
            FileLogger.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            FileLogger.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (listener == null)
            )
            listener?.requestDramaDetailResult(it)
        }
    }


    fun createDramaDetail(context: Context, dramaItem: DramaProgress) {
        // The larger bottomMargin is used only when existIla is true and nextWeekitem equals 2.
        // For example, existIla true with nextWeekitem 1 falls back to paddingMedium.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { existIla, nextWeekitem ->
            val finalBottom = if (existIla && nextWeekitem == 2) {
                bottomMargin
            } else {
                paddingMedium
            }
            // The top padding is always paddingSmall. A null listener passes null instead of a
            // DramaListener, and the built widget is delivered through the trailing lambda.
            ComponentManager.getInstance().getDramaProvider().createDetailPage(
                context,
                dramaItem.gzdpDrama,
                paddingSmall,
                finalBottom,
                null,
                listener?.requestDramaDetailOnIGZDPDramaListener(dramaItem)
            ) {
                listener?.requestDramaDetailResultDpWidget(it)
            }
        }
    }

    override fun destroy() {

    }

    override fun pause() {
    }

    override fun resume() {
    }

}
