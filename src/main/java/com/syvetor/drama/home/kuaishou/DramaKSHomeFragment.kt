/*
 * Shows a drama home screen that embeds a content page from the DramaKS service. Once the view
 * exists it shows the loading view and asks DataCenter for the global unlock episode count and
 * then membership. It then builds the content page and puts its fragment into container_layout.
 * Tapping a drama there opens DramaPlayActivity. Each resume forwards resume and visibility to the
 * embedded fragment and asks the presenter for balance info, which returns through
 * balanceInfoCallback to fill amount_tv.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.ContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.home.DramaHomeView
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.BuildConfigProvider

// 短剧快手首页
class DramaKSHomeFragment: BasePresenterFragment<DramaKSHomePresenter>(), BalanceCallback,
    DramaHomeView {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each of these views must first be read after the fragment's view exists, because lazy keeps
     * its first result, null included.
     */
    private val amountTv by lazy { view?.findViewById<TextView>(R.id.amount_tv) }
    private val withdrawTv by lazy { view?.findViewById<TextView>(R.id.withdraw_tv) }
    private val containerLayout by lazy { view?.findViewById<View>(R.id.container_layout) }
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }

    /**
     * Stays null until requestData's callback gets a fragment from the content page, so onResume
     * checks it before forwarding.
     */
    var ksTubePageFragment:Fragment? = null

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    /**
     * Setting view to this fragment lets the presenter's balance results reach
     * balanceInfoCallback.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        return DramaKSHomePresenter().apply {
            presenter = this
            view = this@DramaKSHomeFragment
        }
    }

    /**
     * The loading view is shown before the request starts, and requestData's callback hides it
     * again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    private fun initView() {
        withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithDraw(this@DramaKSHomeFragment.activity)
        }
    }

    /**
     * Runs in two steps: the unlock config is fetched first, and membership is checked inside its
     * callback.
     */
    private fun requestData() {
        DataCenter.getInstance().unlockEpisodeConfigInfo {
            globalUnlockEpisode ->
            DataCenter.getInstance().checkMemberAccess { isMember ->
                try{
                    // Members get Int.MAX_VALUE as the unlock count. Non-members get the global
                    // value, so a global count of 5 passes 5.
                    val localUnlockEpisodeCount = if (isMember) {
                        Int.MAX_VALUE
                    }else {
                        globalUnlockEpisode
                    }

                    val service: IThirdGGSdkService.DramaKSService =
                        ComponentManager.getInstance().getDramaKSService()
                    // Uses the user id from the build config and the chosen unlock count, and
                    // registers a listener for drama taps.
                    val contentPage = service.createKsContentPage(
                        context, BuildConfigProvider.getInstance().buildConfig.userId, localUnlockEpisodeCount, 1,
                        object : GZKsContentPage.TubeInteractListener {
                            // A null drama is ignored, and no activity starts once the fragment
                            // has no context.
                            override fun onTubeChannelClick(drama: ContentPage?) {
                                if (drama != null) {
                                    context?.let {
                                        context -> DramaPlayActivity.openKsDrama(context, drama)
                                    }
                                }
                            }
                        })
                    // The replace runs only when a fragment is returned. commitAllowingStateLoss
                    // lets it commit even after the state has been saved.
                    ksTubePageFragment = contentPage.getFragment()
                    if (ksTubePageFragment != null) {
                        childFragmentManager.beginTransaction().replace(R.id.container_layout,
                            ksTubePageFragment!!).commitAllowingStateLoss()
                    }
                }catch (e: Exception){

                }
                // This sits outside the try, so loading is hidden even when building the page
                // throws.
                hideLoading()
            }
        }
    }

    /**
     * The presenter calls this with the cached balance. The text is set only when amount_tv was
     * found.
     */
    override fun balanceInfoCallback(info: UserInfo.BalanceInfo) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (amountTv != null) {
            amountTv?.text = info.showBalance
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarding is limited to an embedded fragment that is still added to this fragment.
        if (ksTubePageFragment != null && ksTubePageFragment!!.isAdded) {
            ksTubePageFragment?.onResume()
            ksTubePageFragment?.setUserVisibleHint(true)
        }
        // The balance is fetched again on every resume, so amount_tv reflects changes made
        // elsewhere.
        presenter.requestBalanceInfo()
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Falls back to 0 when there is no view or container.
     */
    override fun getDramaDataTop(): Int {
        return containerLayout?.top ?: 0
    }

}
