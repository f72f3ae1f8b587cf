/*
 * Takes the cached balance info and has the view show the doubling result. It passes the balance
 * before the bonus (shown balance minus the added amount), the bonus, the icon position and 1f.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalCalculator

internal class ClickDoubleViewBalanceCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String,
    private val ivRedPocketPosition: IntArray?,
) : (UserInfo.BalanceInfo) -> Unit {
    override fun invoke(it: UserInfo.BalanceInfo) {
        // 余额设置为原始余额 - addBalance
        view.showDoubleResult(
            DecimalCalculator.subtractToBigDecimal(it.showBalance, addBalance).toString(),
            addBalance,
            ivRedPocketPosition,
            1f
        )
    }
}
