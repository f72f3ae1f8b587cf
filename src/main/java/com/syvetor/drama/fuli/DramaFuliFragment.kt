/*
 * Hosts a single child fragment inside R.id.container, built through ARouter from the URL that
 * DramaRouterPath.fuLiPage supplies, and passes back presses on to it. Whenever that child starts
 * and is a CommonWebViewFragment, its web view gets a BooleanResultCallback.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.isFragmentInactive
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment

class DramaFuliFragment : LayoutBaseFragment() {

    private var fuliFragment: LayoutBaseFragment? = null

    private fun addFragment(fragment: LayoutBaseFragment) {
        // Returns before any transaction when isFragmentInactive reports this fragment or its
        // parent as inactive.
        if (isFragmentInactive(this@DramaFuliFragment, parentFragment)) {
            return
        }
        // Registered non-recursively, so only direct children are observed; the callback is
        // re-attached on every start of the given fragment.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment == f && f is CommonWebViewFragment) {
                    f.mQuanWebView.setResultCallback(BooleanResultCallback())
                }
            }
        }, false)
        // setMaxLifecycle caps the child at RESUMED, and commitAllowingStateLoss lets the replace
        // run even after state has been saved, though it may then be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onBackPressed(): Boolean {
        // Yields false while no child exists yet, so the back press is left unhandled.
        return fuliFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DramaRouterPath.fuLiPage { url ->
            fuliFragment =
                (ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()) as LayoutBaseFragment?
            fuliFragment?.let {
                addFragment(it)
            }
        }
    }

}
