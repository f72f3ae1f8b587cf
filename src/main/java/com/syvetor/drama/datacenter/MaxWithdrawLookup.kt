/*
 * Picks, synchronously on the calling thread, the first DataCenter item whose withdrawStatus is 0,
 * whose type is 3, and whose first condition is type 4. That condition's targetNum must be at
 * least maxCount. It passes that item, or null, to callback, with exactly one call per invocation.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.UserProfile
import unnamed.BinaryFunction
import unnamed.Callback2

class MaxWithdrawLookup(
    private val center: DataCenter,
    private val callback: Callback2<UserInfo.WithdrawInfo?, Unit>,
    private val userProfile: UserProfile,
) : BinaryFunction<Long, Int, Unit> {

    override fun invoke(p1: Long, maxCount: Int) {
        val items = center.getItems()
        if (items.isNullOrEmpty()) {
            callback(null)
            return
        }
        // Nothing is offered once watchCount reaches maxCount, e.g. watchCount 5 with maxCount 5
        // yields null.
        if (userProfile.watchCount >= maxCount) {
            callback(null)
            return
        }
        for (item in items) {
            if (item.withdrawStatus == 0 && item.type == 3) {
                val conditions = item.withdrawConditions
                if (conditions.isNullOrEmpty()) {
                    continue
                }
                // Only the first condition decides; later conditions are never examined.
                val condition = conditions[0]
                if (condition.conditionType != 4) {
                    continue
                }
                // E.g. targetNum 5 passes for maxCount 5, while 4 does not.
                if (condition.targetNum >= maxCount) {
                    callback(item)
                    return
                }
            }
        }
        callback(null)
    }

}
