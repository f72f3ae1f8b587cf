package com.syvetor.drama.base

import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.BasePresenter

/**
 * 持有 Presenter 的 Fragment 基类：Presenter 由子类创建，随页面恢复、暂停
 */
abstract class BasePresenterFragment<P : BasePresenter> : LayoutBaseFragment() {

    private var presenterHolder: P? = null

    /**
     * Created on first read. If newBasePresenter itself sets presenter, that stored value wins
     * over the returned one.
     */
    var presenter: P
        get() = presenterHolder ?: newBasePresenter().also { presenterHolder = presenterHolder ?: it }
        set(value) {
            presenterHolder = value
        }

    protected abstract fun newBasePresenter(): P

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }
}
