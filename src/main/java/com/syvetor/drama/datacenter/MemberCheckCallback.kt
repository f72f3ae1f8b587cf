/*
 * Ignores its argument and tells callback whether DataCenter's getLastDetail currently returns a
 * non-null detail.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2

class MemberCheckCallback(
    private val callback: Callback2<Boolean, Unit>,
    private val center: DataCenter,
) : Callback2<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        callback(center.getLastDetail() != null)
    }
}
