/*
 * Receives each result the home presenter delivers: watch history, user mode, avatar URL, balance,
 * level and the drama list by heat type.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaRecordResponse
import com.syvetor.drama.model.UserInfo

interface DramaHomeCallback {
    fun dramaListHistoryCallback(dramaList: List<DramaProgress>)

    fun userModeCallback(userMode: String?)

    /**
     * An empty string means the default avatar should be shown.
     */
    fun userBindInfoCallback(userIconUrl: String?)

    fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo)

    fun userLevelCallback(userLevel: Int)

    fun allDramaListByHeatTypeCallback(dramaList: List<DramaRecordResponse>)
}
