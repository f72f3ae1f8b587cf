/*
 * Receives balance info, dims the radar view and starts its balance animation at the red packet's
 * on-screen bounds.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.ViewBoundsUtil

class ShowBalanceInfoCallback(private val radarView: RadarRedPacketsView, private val addBalance: String) : Function1<UserInfo.BalanceInfo, Unit> {
    override fun invoke(it: UserInfo.BalanceInfo) {
        // Sets the view to 60% opacity before the animation starts.
        radarView.alpha = 0.6f
        val bounds = ViewBoundsUtil.getViewBounds(radarView.ivRedPocket)
        // The first argument is showBalance minus addBalance, formatted; for example, showBalance
        // 10.50 with addBalance 0.50 gives 10.00.
        radarView.showBalanceAnim(DecimalCalculator.formatString(
            DecimalCalculator.subtractToBigDecimal(it.showBalance, addBalance).toString())
            , addBalance, bounds, 8f)
    }
}
