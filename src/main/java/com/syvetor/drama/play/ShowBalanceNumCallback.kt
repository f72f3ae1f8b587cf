package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.ViewBoundsUtil

internal class ShowBalanceNumCallback(
    private val view: DoubleItRedEnvelopeView,
    private val balanceInfo: UserInfo.BalanceInfo
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        DoubleItRedEnvelopeView.showResultOf(
            view,
            balanceInfo.showBalance,
            addBalance,
            ViewBoundsUtil.getViewBounds(DoubleItRedEnvelopeView.redPocketIconOf(view)),
            8f
        )
    }
}
