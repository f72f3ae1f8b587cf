/*
 * Ignores its Boolean argument and forwards DataCenter's current user experience and level, in
 * that order, to the two-argument callback.
 */
package com.syvetor.drama.datacenter

import unnamed.BinaryFunction
import unnamed.Callback2

class UserExpCallback(
    private val callback: BinaryFunction<Long, Int, Unit>,
    private val center: DataCenter,
) : Callback2<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        callback(
            center.getUserExp(),
            center.getUserLevel(),
        )
    }
}
