package com.syvetor.drama.datacenter

import unnamed.BinaryFunction

class ExpLevelCallback(
    private val addExp: Long,
    private val center: DataCenter,
) : BinaryFunction<Long, Int, Unit> {

    override fun invoke(lastRequestTime: Long, maxCount: Int) {
        val newExp = lastRequestTime + addExp
        center.getExpRangeForLevel(maxCount) { range ->
            if (range == null) {
                center.increaseExpPoints(newExp, maxCount)
                return@getExpRangeForLevel
            }
            if (newExp >= range.second) {
                center.increaseExpPoints(newExp, maxCount + 1)
            } else {
                center.increaseExpPoints(newExp, maxCount)
            }
        }
    }
}
