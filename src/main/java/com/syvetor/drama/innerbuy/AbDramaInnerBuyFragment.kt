/*
 * Base class for presenter-driven inner-buy fragments, giving each subclass an optional show/hide
 * callback and a logging tag.
 */
package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment
import com.syvetor.drama.base.BasePresenterFragment
import unnamed.BasePresenter

abstract class AbDramaInnerBuyFragment<T : BasePresenter> : BasePresenterFragment<T>() {

    interface InnerBuyCallback {
        fun onFragmentChanged(fragment: Fragment, show: Boolean)
    }

    var mInnerBuyCallback: InnerBuyCallback? = null

    /**
     * Uses the concrete subclass's simple name, not this abstract class's.
     */
    protected val TAG: String = javaClass.simpleName

}
