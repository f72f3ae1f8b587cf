/*
 * Ignores its Boolean argument and reports the DataCenter's current and total ticket counts, which
 * are read on the main thread when the post runs.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2

internal class RequestUserMovieTicketCallback(
    private val callback: (currTicket: Int, totalTicket: Int) -> Unit,
    private val center: DataCenter
) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        ThreadUtils2.postToMain {
            callback.invoke(
                center.getCurrentTicketCount(),
                center.getTotalTicketCount()
            )
        }
    }
}
