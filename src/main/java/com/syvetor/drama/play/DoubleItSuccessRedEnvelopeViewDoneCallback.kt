/*
 * Takes the balance queried after the video reward and shows the doubling result with the original
 * balance (shown balance minus the added amount). It passes 1f, where ShowBalanceNumCallback
 * passes 8f.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalCalculator

internal class DoubleItSuccessRedEnvelopeViewDoneCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String,
    private val ivRedPocketPosition: IntArray?
) : (UserInfo.BalanceInfo) -> Unit {
    override fun invoke(it: UserInfo.BalanceInfo) {
        // balance原始值 = 查询后展示的余额 - 看视频给的余额
        view.showDoubleResult(
            DecimalCalculator.subtractToBigDecimal(it.showBalance, addBalance).toString(),
            addBalance,
            ivRedPocketPosition,
            1f
        )
    }
}
