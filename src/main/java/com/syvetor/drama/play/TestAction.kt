/*
 * Invoking it has no effect, since doNothing has an empty body.
 */
package com.syvetor.drama.play

internal object TestAction : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    fun doNothing() {
    }
}
