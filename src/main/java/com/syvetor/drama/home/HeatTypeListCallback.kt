/*
 * A single-method receiver for the drama list, matching DramaHomeCallback's method.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaRecordResponse

interface HeatTypeListCallback {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaRecordResponse>)
}
