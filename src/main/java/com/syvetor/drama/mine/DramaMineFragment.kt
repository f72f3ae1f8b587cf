/*
 * Hosts a routed child fragment in this fragment's container and hands back presses to it. After
 * the view is created, the child is resolved through ARouter, a lifecycle watcher is registered,
 * and then the child is committed. When that child is a CommonWebViewFragment whose web view
 * reports false, a BannerConfig event goes out on the default EventBus.
 */
package com.syvetor.drama.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import unnamed.BannerConfig
import unnamed.ResultCallback4

class DramaMineFragment : LayoutBaseFragment() {
    /**
     * Null until onViewCreated runs, and onBackPressed returns false while it is unset.
     */
    private var mineFragment: LayoutBaseFragment? = null
    override fun layoutResID(): Int = R.layout.gz_drama_mine_fragment
    override fun onBackPressed(): Boolean {
        return mineFragment?.onBackPressed() ?: false
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The route must resolve to a LayoutBaseFragment, because the non-null cast throws if
        // navigation returns null or another type.
        mineFragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.accountRoute)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation() as LayoutBaseFragment
        mineFragment?.let { addFragment(it) }
    }

    private fun addFragment(fragment: Fragment) {
        // Registered before the transaction so the new child's start is seen; false limits it to
        // direct children, and it stays registered, setting the callback again on each start.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            (object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    if (fragment == f && f is CommonWebViewFragment) {
                        (f as CommonWebViewFragment).mQuanWebView.setResultCallback(object : ResultCallback4<Boolean>() {
                            override fun onResult(data: Boolean?) {
                                // A null result is ignored, and only an explicit false posts the
                                // event.
                                if (data != null && !data) {
                                    EventBus.getDefault()
                                        .post(
                                            BannerConfig(
                                                false, "", 0, ""
                                            )
                                        )
                                }
                            }
                        })
                    }
                }
            }), false
        )
        // setMaxLifecycle lets the child reach RESUMED; commitAllowingStateLoss does not throw
        // after state is saved, but the change may then be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

}
