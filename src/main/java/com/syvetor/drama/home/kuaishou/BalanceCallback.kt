/*
 * Declares the callback through which balance info reaches a screen.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.model.UserInfo

interface BalanceCallback {

    fun balanceInfoCallback(info: UserInfo.BalanceInfo)
}
