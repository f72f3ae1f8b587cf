package com.syvetor.drama.base

import unnamed.BasePresenter

/**
 * 首次显示时才取数据的 Presenter Fragment 基类
 */
abstract class BasePresenterFragment2<P : BasePresenter> : BasePresenterFragment<P>() {

    private var fetched = false

    abstract fun lazyFetchData()

    override fun onResume() {
        super.onResume()
        // fetched lives in the instance, so a recreated fragment fetches again. This runs after
        // presenter.resume().
        if (!fetched) {
            fetched = true
            lazyFetchData()
        }
    }
}
