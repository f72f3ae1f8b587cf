/*
 * Adds addExp to the experience value it receives, looks up the experience range of level
 * maxCount, and saves the new experience with the level raised by at most one.
 */
package com.syvetor.drama.datacenter

import unnamed.BinaryFunction

class ExpLevelCallback(
    private val addExp: Long,
    private val center: DataCenter,
) : BinaryFunction<Long, Int, Unit> {

    override fun invoke(lastRequestTime: Long, maxCount: Int) {
        val newExp = lastRequestTime + addExp
        center.getExpRangeForLv(maxCount) { range ->
            if (range == null) {
                center.saveUserState(newExp, maxCount)
                return@getExpRangeForLv
            }
            // E.g. 90 + 20 = 110 against an upper bound of 100 saves level maxCount + 1; reaching
            // the bound exactly also levels up.
            if (newExp >= range.second) {
                center.saveUserState(newExp, maxCount + 1)
            } else {
                center.saveUserState(newExp, maxCount)
            }
        }
    }
}
