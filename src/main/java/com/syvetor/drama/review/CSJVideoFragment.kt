/*
 * Routed fragment that loads a fragment from the draw-widget service and hosts it as a child in
 * R.id.container. The widget arrives asynchronously, so csjFragment stays null until then, and
 * onVideoResume and onVideoPause do nothing before that. Visibility is passed to the hosted
 * fragment through onHiddenChanged.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import unnamed.DrawAdCallback

@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment: LayoutBaseFragment() {

    private var csjFragment:Fragment?=null

    /**
     * Gives each ad a bare FrameLayout in the parent's context and ignores every ad event.
     */
    class AdCallback : DrawAdCallback {

        override fun createView(parent: ViewGroup): View {
            return FrameLayout(parent.context)
        }

        override fun onAdImpression(ext: Map<String, Any?>?) {
        }

        override fun onBindView(
            container: View, clickViews: List<String>,
            position: Int, targetURL: Int,
            event: DrawAdCallback.Event,
            extra: Map<String, Any?>
        ) {

        }

        override fun onAdReported(extra: Map<String, Any>) {
        }

        override fun onAdError(index: Int, info: Map<String, Any?>?) {
        }

        override fun onAdClicked(ext: Map<String, Any?>) {
        }

        override fun onAdClosed() {

        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }


    private fun addFragment(fragment: Fragment) {
        // replace swaps out any earlier child in the container. setMaxLifecycle caps the child at
        // RESUMED, and commitAllowingStateLoss lets the commit run even after state has been
        // saved.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    private fun buildDrawWidget() {
        ComponentManager.getInstance()
            .getDrawWidgetService().loadDrawWidget(
                context,
                true,
                2,
                AdCallback()
            ) { widget, _ ->
                csjFragment = widget
                addFragment(widget)
            }
    }


    fun onVideoResume(){
        // Passing false marks the hosted fragment visible, and onVideoPause passes true.
        csjFragment?.onHiddenChanged(false)
    }

    fun onVideoPause(){
        csjFragment?.onHiddenChanged(true)
    }

}
