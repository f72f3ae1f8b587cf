/*
 * Reduces a possibly null list of progress records to its first element, or null when the list is
 * null or empty, and delivers it on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2

internal class RequestDramaDetailFirstCallback(private val successCallback: (DramaProgress?) -> Unit) :
    Function1<List<DramaProgress>?, Unit> {
    override fun invoke(p1: List<DramaProgress>?) {
        ThreadUtils2.postToMain {
            if (p1.isNullOrEmpty()) {
                successCallback.invoke(null)
            } else {
                successCallback.invoke(p1[0])
            }
        }
    }
}
