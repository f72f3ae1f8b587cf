/*
 * Handles the added amount from the double action. It notifies the view's balance callback, shows
 * the result from cached lottery info, then fires the success callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

internal class ClickDoubleViewTokenCallback(
    private val view: DoubleItRedEnvelopeView,
    private val ivRedPocketPosition: IntArray?,
) : (String?) -> Unit {
    override fun invoke(addBalance: String?) {
        view.balanceCallback?.invoke(addBalance)
        // A null amount skips only the display; both callbacks still run.
        addBalance?.let {
            DataCenter.getInstance().loadCachedLotteryInfo(
                ClickDoubleViewBalanceCallback(
                    view,
                    it,
                    ivRedPocketPosition
                )
            )
        }
        view.onSuccessCallback?.invoke()
    }
}
