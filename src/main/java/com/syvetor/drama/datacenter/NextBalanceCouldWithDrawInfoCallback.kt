/*
 * Picks one withdrawal entry from the DataCenter's items, using the Int argument as a threshold,
 * and hands it or null to the supplied function. The Long argument is not read. The result is
 * always delivered by a post to the main thread, so the function never runs on the caller's
 * thread.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import unnamed.ThreadUtils2

internal class NextBalanceCouldWithDrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: (r: UserInfo.WithdrawInfo?) -> Unit
) :
    Function2<Long, Int, Unit> {
    override fun invoke(p1: Long, p2: Int) {
        //找出第一个未提现、类型为3、首个条件类型为4且目标值大于p2的提现项，没有则回调null
        val dataList = center.getItems()
        if (!dataList.isNullOrEmpty()) {
            for (info in dataList) {
                if (info.withdrawStatus == 0 && info.type == 3) {
                    val conditions = info.withdrawConditions
                    if (!conditions.isNullOrEmpty()) {
                        val firstCondition = conditions.first()
                        // Only the first condition is examined, and the comparison is strict: with
                        // p2 = 5, a target of 10 matches but a target of 5 does not.
                        if (firstCondition.conditionType == 4 && firstCondition.targetNum > p2) {
                            ThreadUtils2.postToMain {
                                withdrawInfoFun.invoke(info)
                            }
                            // Returning here skips the trailing null post, so the function
                            // receives exactly one call per invoke.
                            return
                        }
                    }
                }
            }
        }
        ThreadUtils2.postToMain {
            withdrawInfoFun.invoke(null)
        }
    }
}
