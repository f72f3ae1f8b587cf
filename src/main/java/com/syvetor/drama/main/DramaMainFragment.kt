/*
 * Hosts a tabbed drama screen whose tabs, mask overlay, onboarding layers and floating web window
 * are driven by a presenter and EventBus events. showTabPage builds a tab row and a ViewPager2
 * over the same MainTab list, and selectedPosition links the two. Each tab change or resume
 * re-targets the floating web window to the current tab's fragment class name. A red-pocket guide,
 * an inner-buy page, a new-user tip and an unlock-success tip are layered over the tabs.
 * onBackPressed gives those layers priority over the tabs. EventBus registration in onViewCreated
 * must come before the events below can arrive, and onDestroy unregisters it.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.home.DramaHomeView
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.model.UserAsset
import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.RedPocketDialog
import com.syvetor.drama.util.DramaBadgeManager
import com.syvetor.drama.util.FragmentUtils
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.BannerConfig
import unnamed.DramaPopTracker
import unnamed.MainTransitEvent
import unnamed.DramaHolderBUIDone
import unnamed.Placeholder
import unnamed.RedPocketGuideDoneEvent
import unnamed.ResultCallback4
import unnamed.TabClickTracker
import unnamed.ThreadUtils2
import java.util.Locale

/**
 * ARouter route for this screen; it also acts as the MainView that the presenter from
 * newBasePresenter reports to.
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), MainView {
    /**
     * Set by showTabPage; refreshTabUI uses it to redraw only the tabs whose selection changed.
     */
    private var tabAdapter: MainTabAdapter? = null
    /**
     * These lazy view lookups resolve on first access and keep the result, so the first read must
     * come after the view exists, or null is cached for good.
     */
    private val viewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.view_pager)
    }
    private val weatherTabContainer: RecyclerView? by lazy {
        view?.findViewById(R.id.weather_tab_container)
    }
    private val tabContainerMask: View? by lazy {
        view?.findViewById(R.id.tab_container_mask)
    }
    /**
     * Created on first use in receiveAwardSuccess and reused after that, so an activity must be
     * attached at that point.
     */
    private val redPocketDialog : RedPocketDialog by lazy {
        RedPocketDialog(requireActivity())
    }
    private var guideViewFragment: GuideViewFragment? = null
    private var newUserTipView: NewUserTipView? = null
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    /**
     * Cached by innerBuyFragment(); goToInnerBuyPage clears it when the page reports back, so the
     * next request builds a new one.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null
    /**
     * The mask animation listeners are created once and reused, so the finish action captured on
     * the first call is the one that runs later.
     */
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null
    /**
     * Index of the page last reported by onPageSelected; the floating window, tabMaskEvent and
     * onBackPressed read the current tab through it.
     */
    private var selectedPosition: Int = 0
    /**
     * Becomes true once the red-pocket guide has been added, so newUserRedPocketMaskEvent adds it
     * at most once.
     */
    private var hasShowGuideViewFragment: Boolean = false
    /**
     * Set by showNewUserTip; until then, onResume does not re-target the floating window.
     */
    private var checkTipShowFinish: Boolean = false

    /**
     * Returns the cached listener when one exists, or else builds one that runs finish when the
     * animation ends.
     */
    private fun getHideTabMaskAnimationListener(finish: () -> Unit): Animator.AnimatorListener {
        return hideTabMaskAnimationListener ?: object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(anim: Animator) {
                finish.invoke()
            }
        }.also {
            hideTabMaskAnimationListener = it
        }
    }

    private fun getShowTabMaskAnimationListener(finish: () -> Unit): Animator.AnimatorListener {
        return showTabMaskAnimationListener ?: object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(anim: Animator) {
                finish.invoke()
            }
        }.also {
            showTabMaskAnimationListener = it
        }
    }

    /**
     * Fades the mask out with a decelerating curve and sets it to GONE when the fade ends; it also
     * sets the navigation bar to the white resource color. A null or empty color keeps the current
     * background.
     */
    private fun hideTabMask(color: String?, duration: Long) {
        tabContainerMask?.let { view ->
            if (!color.isNullOrEmpty()) {
                view.setBackgroundColor(Color.parseColor(color))
            }

            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(view.context, R.color.color_ffffff))
            }

            // Calling cancel first stops any fade still running, so the two fades never compete
            // for alpha.
            view.animate()?.apply {
                cancel()
                alpha(0.0f)
                setListener(getHideTabMaskAnimationListener {
                    view.visibility = View.GONE
                })
                setDuration(duration)
                setInterpolator(DecelerateInterpolator(1f))
                start()
            }
        }
    }

    /**
     * Makes the mask visible at once and fades it in linearly, and sets the navigation bar to the
     * black resource color.
     */
    private fun showTabMask(color: String?, duration: Long) {
        tabContainerMask?.let { view ->
            if (!color.isNullOrEmpty()) {
                view.setBackgroundColor(Color.parseColor(color))
            }

            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(view.context, R.color.color_000000))
            }

            view.animate()?.apply {
                // Cancelling a running hide fade can fire its end listener, which sets GONE;
                // because VISIBLE is set after the cancel, the mask stays shown.
                cancel()
                view.visibility = View.VISIBLE
                alpha(1.0f)
                // ViewPropertyAnimator keeps its listener across animations, so the hide listener
                // is cleared here; otherwise it would set the mask GONE when this fade-in ends.
                setListener(null)
                setDuration(duration)
                setInterpolator(LinearInterpolator())
                start()
            }
        }
    }

    /**
     * Builds the inner-buy page through ARouter with a decoded source string and the showWhich
     * flag. Users in a matched test group get the B variant. Once one is cached, it is returned as
     * is, and showWhich is not applied again.
     */
    private fun innerBuyFragment(showWhich: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val from: String = if (showWhich) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            if (UserGroupTestManager.getInstance().hasAnyMatch()) {
                innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), from)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), showWhich)
                        .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), from)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), showWhich)
                    .navigation() as DramaInnerBuyFragment
            }
        }

        return innerBuyFragment!!
    }

    /**
     * Wires both halves of the tab UI from one list, so tab item i and page i are the same
     * MainTab. At the end it asks the presenter to check for the new-user tip.
     */
    override fun showTabPage(mainTabs: List<MainTab>) {
        weatherTabContainer?.apply {
            // Uses one span per tab to put all tabs in a single row; GridLayoutManager rejects a
            // span count below 1, so mainTabs must not be empty.
            layoutManager = GridLayoutManager(context, mainTabs.size)
            tabAdapter = MainTabAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    viewPager?.setCurrentItem(position, false);
                    TabClickTracker.track(position)
                }
            }
            adapter = tabAdapter
            tabAdapter?.setNewData(mainTabs)
        }

        viewPager?.apply {
            // Keeps every tab page alive off screen; ViewPager2 rejects a limit of 0, so this also
            // needs a non-empty list.
            offscreenPageLimit = mainTabs.size
            adapter = TabNewsFragmentFragmentStateAdapter(this@DramaMainFragment, mainTabs)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The first onPageSelected comes from the initial selection when the adapter is
                // set. It only sets this flag, so only later page changes re-target the floating
                // window.
                private var viewpageInitFinish = false
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position

                    // Example: setting the adapter selects page 0 and only sets the flag; a later
                    // tap on tab 2 logs the change and calls pageChangeForFloatWindow.
                    if (viewpageInitFinish) {
                        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        pageChangeForFloatWindow()
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }

        presenter.checkTipShow()
    }

    /**
     * Passes the simple class name of the current tab's fragment to the floating web window, which
     * picks its URL from it.
     */
    private fun pageChangeForFloatWindow() {
        activity?.also { activity ->

            (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)?.let { current ->
                DramaCommonWebView.floatWindow.showUrl(activity, current.javaClass.simpleName)
            }

        }
    }

    /**
     * Example: with three tabs, moving from 0 to 2 flips tab 0 to false and tab 2 to true, so two
     * items are notified; tab 1 is untouched.
     */
    private fun refreshTabUI(mainTabs: List<MainTab>, position: Int) {
        mainTabs.forEachIndexed { index, mainTab ->
            val older = mainTab.isSelected
            val now = position == index
            mainTab.isSelected = now
            if (older != now) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Shows or hides the tab mask at the color and duration the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(tipConfigModel: BannerConfig) {
        if (tipConfigModel.show) {
            var simpleName = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)
                ?.getFragment(selectedPosition)?.javaClass?.simpleName ?: ""
            simpleName = simpleName.lowercase(Locale.ROOT)
            // A null webUrl falls back to a decoded default before the route checks.
            val webUrl = tipConfigModel.webUrl ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // A mask tied to the draw or account route is skipped unless the current tab's
            // lowercased class name starts with the decoded prefix for that route.
            if (DramaRouterPath.drawRoute == webUrl && !simpleName.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }
            if (DramaRouterPath.accountRoute == webUrl && !simpleName.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }

            showTabMask(tipConfigModel.color, tipConfigModel.duration)
        } else {
            hideTabMask(tipConfigModel.color, tipConfigModel.duration)
        }
    }

    /**
     * Back is given to the first layer that is present, in this order: guide, floating window,
     * inner-buy page, new-user tip, unlock tip, then the current tab. Any handled case returns
     * true.
     */
    override fun onBackPressed(): Boolean {
        guideViewFragment?.let {
            if (it.isAdded && !it.isRemoving) {
                it.onBackPressed()
                return true
            }
        }

        // While the floating web window is visible, back is consumed and nothing else happens.
        if (DramaCommonWebView.floatWindow.isVisible()) {
            return true
        }

        innerBuyFragment?.let {
            if (it.isAdded && !it.isRemoving) {
                it.onBackPressed()
                return true
            }
        }

        // A present tip view gets notifyListener(false), as if it were closed without being shown
        // fully.
        newUserTipView?.let {
            it.notifyListener(false)
            return true
        }

        newUserTipUnlockSuccessView?.let {
            it.dismiss()
            return true
        }

        // Only a LayoutBaseFragment tab gets a say; other fragments fall through to the default
        // handling.
        val operation = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)

        if (operation is LayoutBaseFragment) {
            if (operation.onBackPressed()) {
                return true
            }
        }

        return super.onBackPressed()
    }

    /**
     * Undoes the EventBus registration from onViewCreated and hides the floating window before the
     * presenter is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.floatWindow.hide()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * Re-targets the floating window on return only after the tip check has finished and no
     * new-user tip is on screen.
     */
    override fun onResume() {
        super.onResume()
        if (checkTipShowFinish && newUserTipView == null) {
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            pageChangeForFloatWindow()
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration delivers a pending sticky MainTransitEvent at once.
        EventBus.getDefault().register(this)
        ActivityHelper.setupActivity(activity)
        // Swiping is turned off, so pages change only through tab clicks and mainTransitEvent.
        viewPager?.setUserInputEnabled(false)
        // The empty listener makes the mask clickable, so it takes the taps meant for the tab row
        // under it.
        tabContainerMask?.setOnClickListener {
            // Consumes clicks on the mask
        }

        // Starts loading tabs, which the presenter returns through showTabPage.
        presenter.requestTab()
        activity?.let {
            presenter.openPlugin(it)

            DramaCommonWebView.floatWindow.prepareFor(it)
            // The floating window is shown unless the guide case applies, meaning a red pocket is
            // needed, diffTime is 2 and withdrawGuideIndex is not 1. That case is left to
            // newUserRedPocketMaskEvent. When withdrawGuideIndex is 1, the flag is cleared and the
            // award is claimed.
            UserUtil.checkNeedShowRedPocket { needShowRedPocket, diffTime, withdrawGuideIndex ->
                if (!needShowRedPocket || diffTime != 2 || withdrawGuideIndex == 1) {
                    DramaCommonWebView.floatWindow.show(it)
                }
                if (needShowRedPocket && withdrawGuideIndex == 1) {
                    UserUtil.setWithdrawGuideFlag(false)
                    presenter.receiveAward()
                }
            }
        }
    }

    /**
     * Sticky, so a target posted before this fragment registered still picks a page. Three decoded
     * prefixes map to pages 0, 1 and 2, and any other target is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: MainTransitEvent) {
        val target = event.target
        if (target.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (target.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (target.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    /**
     * Adds the red-pocket guide over the tabs, only in the case that onViewCreated skipped for the
     * floating window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: DramaHolderBUIDone?) {
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (event == null) {
            return
        }
        
        // Nothing happens after the fragment is gone or once the guide has been shown.
        if (FragmentUtils.isFragmentGone(this)) {
            return
        }
        
        if (hasShowGuideViewFragment) {
            return
        }

        // Same test as onViewCreated, reversed: it continues only when a red pocket is needed,
        // diffTime is 2 and withdrawGuideIndex is not 1.
        UserUtil.checkNeedShowRedPocket {
            needShowRedPocket, diffTime, withdrawGuideIndex ->
            if (!needShowRedPocket || diffTime != 2 || withdrawGuideIndex == 1) {
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return@checkNeedShowRedPocket
            }
            
            // When the guide finishes, it posts RedPocketGuideDoneEvent and then shows the
            // floating window that onViewCreated held back.
            if (guideViewFragment == null) {
                guideViewFragment = GuideViewFragment.newInstance(object : ResultCallback4<Boolean>() {
                    override fun onResult(data: Boolean?) {
                        onRedPocketGuideDone(data as Boolean)
                    }

                    fun onRedPocketGuideDone(needShowRedPocket: Boolean) {
                        EventBus.getDefault().post(RedPocketGuideDoneEvent())
                        activity?.also {
                            DramaCommonWebView.floatWindow.show(it)
                        }
                    }
                })
            }
            // The transaction runs later on the main service, so the gone and already-shown checks
            // are repeated inside, since either may have changed in the meantime.
            ComponentManager.getInstance().mainService.post {
                guideViewFragment?.also {

                    if (FragmentUtils.isFragmentGone(this) || hasShowGuideViewFragment) {
                        return@also
                    }

                    it.setDramaHolderBUIDone(event)
                    
                    // The guide goes into the parent manager's fra_container, capped at RESUMED.
                    // Allowing state loss lets the commit happen even after state has been saved.
                    parentFragmentManager.beginTransaction().add(R.id.fra_container, it).setMaxLifecycle(it, Lifecycle.State.RESUMED).commitAllowingStateLoss()

                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    hasShowGuideViewFragment = true

                }
            }

        }
    }


    /**
     * Fills the lazy red-pocket dialog from the award result and shows it after the withdraw state
     * and the badge selection are both known.
     */
    override fun receiveAwardSuccess(data: UserAsset) {
        this.redPocketDialog.redPocketInfo = data
        // UserAsset values are copied into a UserProfile. Some go to fields with other names:
        // showBalance goes to mobile, awardName to nickname and awardRecord to dataCenter.
        this.redPocketDialog.balanceInfo = UserProfile().apply {
            this.mobile = data.showBalance
            this.nickname = data.awardName
            this.awardExp = data.awardExp
            this.userExp = data.userExp
            this.userLevel = data.userLevel
            this.awardBalance = data.awardBalance
            this.withdrawRedPocket = data.withdrawRedPocket
            this.balance = data.balance
            this.totalBalance = data.totalBalance
            this.dataCenter = data.awardRecord
        }

        // The boolean given here both enables the go button and decides, later in confirmCallback,
        // whether confirming messages the floating window or opens the player.
        DataCenter.getInstance().currentBalanceCouldWithDraw {
            this.redPocketDialog.goEnabled = it
            // The dismiss and confirm callbacks are recorded with firstDrama, but only for users
            // that checkWithdrawGuideGroup reports as in the group.
            DramaBadgeManager.whenSelectionReady { firstDrama, name ->
                this.redPocketDialog.dismissCallback = { view, dialog ->
                    UserUtil.checkWithdrawGuideGroup {
                        if (it) {
                            DramaPopTracker.trackPopButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama)
                        }
                    }
                }
                // If withdrawal is possible, the drama id goes to the floating window as message
                // 1, 1. Otherwise DramaPlayActivity opens that drama with from = 1.
                this.redPocketDialog.confirmCallback = { view, dialog ->
                    if (it) {
                        DramaCommonWebView.floatWindow.onMessage(1, 1, firstDrama.gzdpDrama.dramaId.toString())
                    } else {
                        context?.let { it1 -> DramaPlayActivity.start(firstDrama.gzdpDrama.dramaId.toString(), dramaName = name + StringDecoder.decode(byteArrayOf(), byteArrayOf()), from = 1, sourceUrl = "", context = it1) }
                    }
                    UserUtil.checkWithdrawGuideGroup {
                        if (it) {
                            DramaPopTracker.trackPopButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama)
                        }
                    }
                }
                // The dialog is shown on the main service. About 300 ms later a Placeholder event
                // is posted.
                ComponentManager.getInstance().mainService.post {
                    UserUtil.checkWithdrawGuideGroup {
                        if (it) {
                            DramaPopTracker.trackPopEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama)
                        }
                    }

                    this.redPocketDialog.show()
                    ThreadUtils2.executeDelayed({
                        EventBus.getDefault().post(Placeholder())
                    }, 300)
                }

            }
        }
    }

    /**
     * Adds the inner-buy page over the tabs. When it reports back, it removes itself and clears
     * the cached field.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val manager = parentFragmentManager
        val from = if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        innerBuyFragment = innerBuyFragment(isNewUser).apply {
            mInnerBuyCallback = object : AbDramaInnerBuyFragment.InnerBuyCallback {
                override fun onFragmentChanged(fragment: Fragment, result: Boolean) {
                    // A false result from the page makes the presenter check the new-user tip
                    // again.
                    if (!result) this@DramaMainFragment.presenter.checkNewUserTip()
                    manager.beginTransaction().remove(this@apply).commitAllowingStateLoss()
                    innerBuyFragment = null
                }
            }
        }
        manager.beginTransaction().add(R.id.fra_container, innerBuyFragment!!).setMaxLifecycle(innerBuyFragment!!, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }

    /**
     * When show is true, the tip view is built on the main thread. The view adds itself to this
     * fragment's root through onTipShown and removes itself through onStateChanged. In both
     * branches the tip check counts as finished for onResume.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            //展示弹窗
            if (view is ViewGroup) {
                val context = context
                if (context != null)
                    ThreadUtils2.postToMain {
                        newUserTipView = NewUserTipView(context).apply {
                            // Unless the tip was dismissed, closing it re-targets the floating
                            // window; either way the view is removed and the field is cleared.
                            setListener(object : NewUserTipView.OnTipListener {
                                override fun onStateChanged(view: View, dismissed: Boolean) {
                                    view.visibility = View.GONE
                                    if (!dismissed) {
                                        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                        pageChangeForFloatWindow()
                                    }
                                    (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                                    newUserTipView = null
                                }

                                override fun onTipShown(view: View) {
                                    (this@DramaMainFragment.view as? ViewGroup)?.addView(view, ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                                }

                                // A dismissal leads straight to the unlock-success tip.
                                override fun onTipDismissed() {
                                    showNewUserUnLockSuccessTip()
                                }
                            })
                        }
                    }
            }
        } else {
            // With no tip to show, the floating window is re-targeted for the current page at
            // once.
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            pageChangeForFloatWindow()
        }

        checkTipShowFinish = true
    }

    /**
     * Adds a full-size unlock-success overlay that clears its field and removes itself on dismiss.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            val context = context
            if (context != null)
                ThreadUtils2.postToMain {
                    newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)
                    newUserTipUnlockSuccessView?.run {
                        // When page 0 is DramaHomeView and reports a positive top, the overlay's
                        // animation starts at that Y. This needs the adapter that showTabPage
                        // installs.
                        viewPager?.let {
                            (it.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0).let {
                                if (it is DramaHomeView) {
                                    val topY = it.getDramaDataTop()
                                    if (topY > 0) {
                                        setAnimatorTopMargin(topY)
                                    }
                                }
                            }
                        }

                        dismissListener = (object : NewUserTipUnlockSuccessView.OnDismissListener {
                            override fun onDismiss(view1: View) {
                                view1.visibility = View.GONE
                                (this@DramaMainFragment.view as? ViewGroup)?.removeView(view1)
                                newUserTipUnlockSuccessView = null
                            }
                        })

                        (this@DramaMainFragment.view as? ViewGroup)?.addView(this, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    }
                }
        }
    }

    /**
     * Pages come straight from the MainTab list, so createFragment and getFragment hand back the
     * same instance for a given position.
     */
    class TabNewsFragmentFragmentStateAdapter(
            fragment: Fragment, val tabs: List<MainTab>,
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].fragment
        }
    }

    /**
     * Links the new presenter back to this fragment so it can call the MainView methods.
     */
    override fun newBasePresenter(): DramaMainPresenter {
        return DramaMainPresenter().apply {
            view = this@DramaMainFragment
        }
    }
}
