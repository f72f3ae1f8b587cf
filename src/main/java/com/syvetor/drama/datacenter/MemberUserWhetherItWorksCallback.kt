/*
 * Stateless callback that accepts a Boolean, ignores it, and does nothing.
 */
package com.syvetor.drama.datacenter

internal object MemberUserWhetherItWorksCallback : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
