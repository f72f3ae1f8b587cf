/*
 * Turns a balance into display text: when convertBalance is non-empty, dealShowBalance gets
 * DataCenter.calculateCashOutAmount's result, otherwise it gets StringDecoder's result for two
 * empty byte arrays.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

class BalanceValueCallback(
    private val convertBalance: String,
    private val dealShowBalance: Callback2<String?, Unit>,
    private val center: DataCenter,
) : Callback2<UserInfo.BalanceInfo, Unit> {
    override fun invoke(it: UserInfo.BalanceInfo) {
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(center.calculateCashOutAmount(it, convertBalance))
        } else dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
