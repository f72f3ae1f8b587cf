/*
 * Handles an added amount in one of two modes. For a radar view, it reports the award and loads
 * cached lottery info. Otherwise, it shows the doubling result on the envelope view.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.ViewBoundsUtil

class ShowBalanceNumCallback private constructor(
    private val view: DoubleItRedEnvelopeView?,
    private val balanceInfo: UserInfo.BalanceInfo?,
    private val radarView: RadarRedPacketsView?
) : (String?) -> Unit {

    internal constructor(view: DoubleItRedEnvelopeView, balanceInfo: UserInfo.BalanceInfo) : this(view, balanceInfo, null)

    constructor(radarView: RadarRedPacketsView) : this(null, null, radarView)

    override fun invoke(addBalance: String?) {
        // Radar mode ignores a null amount and never touches the envelope view.
        if (radarView != null) {
            addBalance?.let {
                radarView.onAwardReceived?.invoke(it)
                DataCenter.getInstance().loadCachedLotteryInfo(ShowBalanceInfoCallback(radarView, it))
            }
            return
        }
        // The internal constructor sets both fields, so only a null amount throws here; the result
        // uses the icon's bounds and 8f.
        view!!.showDoubleResult(
            balanceInfo!!.showBalance,
            addBalance!!,
            ViewBoundsUtil.getViewBounds(view.redPocketIcon),
            8f
        )
    }
}
