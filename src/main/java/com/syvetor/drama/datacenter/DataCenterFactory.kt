/*
 * Builds a fresh DataCenter and fires requestIndexNeedConfig with a no-op callback before
 * returning it.
 */
package com.syvetor.drama.datacenter

import unnamed.Function0

object DataCenterFactory : Function0<DataCenter> {

    override fun invoke(): DataCenter {
        val dataCenter = DataCenter()
        dataCenter.requestIndexNeedConfig(Long.MIN_VALUE) { _ -> }
        return dataCenter
    }
}
