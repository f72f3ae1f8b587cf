/*
 * Boolean callback that does nothing, for callers needing a result sink to discard.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2

object EmptyBooleanCallback : Callback2<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
