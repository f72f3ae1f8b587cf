package com.syvetor.drama.base

import androidx.core.content.ContextCompat
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import unnamed.BasePresenter

/**
 * 持有 Presenter 的 Activity 基类：Presenter 由子类创建，随页面恢复、暂停、销毁；设置布局前先调 initBeforeContentView
 */
abstract class BasePresenterActivity2<P : BasePresenter> : BaseTitleBarActivity() {

    /**
     * Built lazily on first access, normally the first onResume, unless a subclass reads it
     * earlier.
     */
    val presenter: P by lazy { newBasePresenter() }

    abstract fun newBasePresenter(): P

    open fun initBeforeContentView() {
    }

    open fun statusBarColor(): Int = android.R.color.transparent

    open fun statusBarMColor(): Int = android.R.color.transparent

    open fun isNeedTranslateBar(): Boolean = true

    override fun setContentView(layoutResID: Int) {
        // Runs before inflation, so setup that must come before the layout, such as window
        // features, goes here.
        initBeforeContentView()
        super.setContentView(layoutResID)
        // 不沉浸时状态栏用子类给的颜色
        if (!isNeedTranslateBar()) window.statusBarColor = ContextCompat.getColor(this, statusBarColor())
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
