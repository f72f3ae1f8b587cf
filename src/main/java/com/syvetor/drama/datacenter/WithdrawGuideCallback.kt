/*
 * Ignores its Boolean argument and passes DataCenter.getCount's current value to callback.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2

class WithdrawGuideCallback(
    private val callback: Callback2<Int, Unit>,
    private val center: DataCenter,
) : Callback2<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        callback(center.getCount())
    }
}
