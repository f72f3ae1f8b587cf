/*
 * Forwards heat-type drama list requests to DataCenter and hands the result to the attached view;
 * destroy clears the view so later results are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter

class DramaHomeDetailPresenter : BasePresenter{
    var view: HeatTypeListCallback? = null

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().requestAllDramaListByHeatType { list ->
            view?.allDramaListByHeatTypeCallback(list)
        }
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }
}
