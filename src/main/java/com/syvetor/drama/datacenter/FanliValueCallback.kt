/*
 * Turns the fanli value into display text: a non-empty convertFanli goes through
 * DataCenter.applyUserDiscount, otherwise dealShowFanli gets StringDecoder's result for two empty
 * byte arrays.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

class FanliValueCallback(
    private val convertFanli: String,
    private val dealShowFanli: Callback2<String?, Unit>,
    private val center: DataCenter,
) : Callback2<UserInfo.BalanceInfo, Unit> {
    override fun invoke(it: UserInfo.BalanceInfo) {
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(center.applyUserDiscount(it, convertFanli))
        } else dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
