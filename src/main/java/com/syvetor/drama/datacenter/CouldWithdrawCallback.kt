/*
 * Reports through couldWithDrawFun whether a withdraw item fits the cached balance: null info
 * answers false at once, otherwise the answer arrives inside DataCenter.loadCachedLotteryInfo's
 * callback.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalCalculator
import unnamed.Callback2

class CouldWithdrawCallback(
    private val couldWithDrawFun: Callback2<Boolean, Unit>,
    private val center: DataCenter,
) : Callback2<UserInfo.WithdrawInfo?, Unit> {

    override fun invoke(it: UserInfo.WithdrawInfo?) {
        if (it == null) {
            couldWithDrawFun(false)
            return
        }
        center.loadCachedLotteryInfo { info ->
            if (!DecimalCalculator.isGreaterThan(it.amount, info.showBalance)) {
                couldWithDrawFun(true)
            } else {
                couldWithDrawFun(false)
            }
        }
    }
}
