/*
 * Scans DataCenter items for the first one with withdrawStatus 0 and type 3 whose first condition
 * is type 4. That condition's targetNum must be at least maxCount. It posts that item, or null
 * when none qualify or the list is null or empty, to withdrawInfoFun on the main thread via
 * ThreadUtils2. Unlike MaxWithdrawLookup it has no watchCount check. The result arrives after
 * invoke returns, with exactly one post per call.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import unnamed.BinaryFunction
import unnamed.Callback2
import unnamed.ThreadUtils2

class WithdrawInfoLookup(
    private val center: DataCenter,
    private val withdrawInfoFun: Callback2<UserInfo.WithdrawInfo?, Unit>,
) : BinaryFunction<Long, Int, Unit> {

    override fun invoke(p1: Long, maxCount: Int) {
        val items = center.getItems()
        if (items.isNullOrEmpty()) {
            ThreadUtils2.postToMain {
                withdrawInfoFun(null)
            }
            return
        }
        for (item in items) {
            if (item.withdrawStatus == 0 && item.type == 3) {
                val conditions = item.withdrawConditions
                if (conditions.isNullOrEmpty()) {
                    continue
                }
                val condition = conditions[0]
                // An item is skipped when its first condition is not type 4, even if a later
                // condition would qualify.
                if (condition.conditionType != 4) {
                    continue
                }
                // E.g. with maxCount 3, targetNum 3 or 10 qualifies, while 2 does not.
                if (condition.targetNum >= maxCount) {
                    ThreadUtils2.postToMain {
                        withdrawInfoFun(item)
                    }
                    return
                }
            }
        }
        ThreadUtils2.postToMain {
            withdrawInfoFun(null)
        }
    }

}
