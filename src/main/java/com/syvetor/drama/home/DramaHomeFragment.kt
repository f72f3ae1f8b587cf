/*
 * Builds the drama home screen. On view creation it registers for bus events, wires the refresh
 * header, the search, level and withdraw clicks and the horizontal recent-watch list, then shows
 * the loading overlay and asks the presenter for the user mode and the heat-ordered drama
 * categories. The presenter answers through the callback methods, which fill recentWatchList and
 * dramaListByHeatList and update the views; the category answer builds the tabs and pages and
 * hides the overlay. Each resume requests balance, history, user info and level again. A pull to
 * refresh reissues the first two requests, and the first balance, history or category answer after
 * it ends the refresh animation.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaRecordResponse
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsTracker
import unnamed.DramaEventTracker
import unnamed.EnvironmentDetector
import unnamed.GlideLoader
import unnamed.Placeholder

/**
 * - Description    短剧首页
 */
class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaHomeCallback, DramaHomeView {

    /**
     * Log tag passed to every debug log call in this fragment.
     */
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view is looked up once, on first access, and the result is cached. The first access
     * must come after the fragment's view exists, because a lookup made while view is null caches
     * null for the life of the instance.
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }

    /**
     * Tapping it logs an analytics event and opens the search screen; see initView.
     */
    private val searchLl by lazy { view?.findViewById<LinearLayout>(R.id.search_ll) }

    // 金额Tv
    private val amountTv by lazy { view?.findViewById<TextView>(R.id.amount_tv) }

    // 最近观看标题
    private val recentWatchTitleTv by lazy { view?.findViewById<TextView>(R.id.recent_watch_title_tv) }

    // 最近观看Rv
    private val recentWatchRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view) }

    // 短剧内容ViewPage
    private val dramaViewPager by lazy { view?.findViewById<ViewPager2>(R.id.drama_view_pager) }

    // 短剧类型Tab
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.drama_tab_layout) }

    // 提现
    private val withdrawTv by lazy { view?.findViewById<TextView>(R.id.withdraw_tv) }

    /**
     * Loading overlay. This fragment shows it in onViewCreated and hides it only after the drama
     * category list has arrived.
     */
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }

    /**
     * Level area. userModeCallback decides whether it is visible, and tapping it may load the
     * user's bind info.
     */
    private val userLevelCl by lazy { view?.findViewById<ViewGroup>(R.id.user_level_cl) }

    /**
     * Avatar. userBindInfoCallback fills it with a circle-cropped image, or with the default icon
     * when no URL is given.
     */
    private val userHeadIv by lazy { view?.findViewById<ImageView>(R.id.user_head_iv) }

    // 用户等级num
    private val userLevelNumTv by lazy { view?.findViewById<TextView>(R.id.user_level_num_tv) }

    /**
     * Backing list of the recent-watch adapter, which reads it directly. Every change to it must
     * be followed by a matching notify call.
     */
    private val recentWatchList = ArrayList<DramaProgress>()

    // 需要显示的全部剧名称
    private val dramaListByHeatList = ArrayList<DramaRecordResponse>()

    /**
     * Page fragments keyed by pager position. getCacheFragment checks this map before it creates a
     * new page.
     */
    private var fragments: HashMap<Int, DramaHomeDetailFragment> = HashMap()

    /**
     * Mediator from the last initTabLayout call, kept so that the next call can detach it before
     * attaching a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    // 第一个tab size
    private val dp80 = DimensionUtils.getPixelSize(R.dimen.gz_dp_80)
    // 中间的tab size
    private val dp69 = DimensionUtils.getPixelSize(R.dimen.gz_dp_69)
    // 最后的tab size
    private val dp49 = DimensionUtils.getPixelSize(R.dimen.gz_dp_49)

    /**
     * Created in initRecentWatchRecyclerView and null until then, so notify calls made before that
     * point are skipped by the safe call.
     */
    private var recentWatchAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<RecentWatchHolder>? = null

    /**
     * initView creates the adapter and listeners before requestData is called, so presenter
     * callbacks find the recent-watch adapter already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        showLoading()
        requestData()
    }

    /**
     * True from a pull to refresh until the next checkRefresh, which stops the refresh header.
     */
    private var isRefresh = false

    /**
     * 发起数据的请求
     */
    private fun requestData() {
        // Only user mode and categories are requested here; balance and history come from
        // onResume, so a pull to refresh does not fetch them.
        presenter.requestUserMode()
        presenter.requestAllDramaListByHeatType()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.logDebug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // These are requested on every resume so the header, balance and history show changes made
        // while another screen was in front.
        presenter.requestBalanceInfo()
        presenter.requestDramaListHistory()
        presenter.refreshUserInfo(true)
        presenter.checkAndRefreshUserLevel()
        // Forwards onResume to each recent-watch holder that is currently created or bound.
        pageItemViewHolder.forEach(BaseViewHolder::onResume)
    }

    /**
     * Holders are added when they are created and bound and removed when they are recycled. This
     * list receives the resume and scroll-stop notifications.
     */
    private val pageItemViewHolder = ArrayList<BaseViewHolder>()

    /**
     * Runs on the main thread for each posted Placeholder event and fetches the balance again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: Placeholder) {
        presenter?.requestBalanceInfo()
    }
    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
            return
        }
        userHeadIv?.let {
            //圆形头像
            GlideLoader.requestManager(it.context).load(userIconUrl)
                .apply(
                    RequestOptions.bitmapTransform(CircleCrop())
                )
                .into(it)
        }

    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Adds the two tops and uses 0 for a view that is missing. For example, a refresh layout top
     * of 120 and a title top of 300 give 420.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * Ends a pending refresh, then shows the balance text exactly as the server formatted it.
     */
    override fun balanceInfoCallback(info: UserInfo.BalanceInfo) {
        LogUtils.logDebug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        amountTv?.text = info.showBalance
    }

    /**
     * Last scroll state seen. It starts at -1, so the first IDLE report counts as a change into
     * idle.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * The early return compares only the first entry's drama id and current episode. For example,
     * if the old and new first entries are both drama 7 at episode 3, the update is skipped even
     * if later entries differ. An empty incoming list never takes that return, so it empties the
     * row and hides it.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaProgress>) {
        LogUtils.logDebug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        // 数据一样不刷新
        if (dramaList.isNotEmpty() && recentWatchList.size > 0 && recentWatchList[0].gzdpDrama.dramaId == dramaList[0].gzdpDrama.dramaId &&
            recentWatchList[0].gzdpDrama.currentEpisode == dramaList[0].gzdpDrama.currentEpisode) return
        // Removal is announced before the insert so the adapter's item count matches the list at
        // each notify call.
        if (recentWatchList.isNotEmpty()) {
            val oldSize = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, oldSize)
        }
        // The list is replaced as a removal plus an insertion rather than as a data-set change.
        // For example, 3 old and 5 new entries give remove(0, 3) and then insert(0, 5).
        val newSize = (dramaList).size
        if (newSize != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, newSize)
        }
        // The title and the list are shown or hidden together, based on the list after the
        // replacement.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * The level area is visible only when DataCenter's prefix check passes for this mode. A null
     * mode is passed to the same check.
     */
    override fun userModeCallback(userMode: String?) {
        if (DataCenter.getInstance().startsWithPrefix(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    /**
     * The list is cleared and refilled in place, never reassigned. This matters because
     * getCacheFragment hands this same instance to every page fragment.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaRecordResponse>) {
        LogUtils.logDebug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
    }

    /**
     * Only the first answer after a pull to refresh stops the header; later answers find isRefresh
     * false and do nothing.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    private fun initView() {
        refreshLayout?.apply {
            setRefreshHeader(ClassicsHeader(this@DramaHomeFragment.context))
            // requestData runs before the flag is set. The answers arrive through the callbacks,
            // and their checkRefresh stops the header.
            setOnRefreshListener {
                requestData()
                isRefresh = true
            }
        }
        searchLl?.setOnClickListener {
            AnalyticsTracker.trackBasicEvent()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
        }
        userLevelCl?.setOnClickListener {
            // Opening the bind info is the default. It is skipped only on the main channel, when
            // the current user id equals a fixed decoded string.
            var toWebView = true
            activity?.run {
                val userId = ComponentManager.getInstance().user.userId
                if (EnvironmentDetector.isMainChannel(this)) {
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == userId) {
                        LogUtils.logInfo(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        toWebView = false
                    }
                }
            }

            if (toWebView) {
                presenter.loadUserBindInfo()
            }
        }
        withdrawTv?.setOnClickListener {
            // The user mode is read through a callback from DataCenter. A prefix match shows the
            // floating web window; any other mode routes to the withdraw page.
            DataCenter.getInstance().userMode {
                if (DataCenter.getInstance().startsWithPrefix(it)) {
                    activity?.let {
                        DramaCommonWebView.floatWindow.show(it)
                    }
                } else {
                    DramaRouterPath.jumpToWithDraw(activity)
                }
            }
        }
        initRecentWatchRecyclerView()

    }

    /**
     * Sets up a horizontal list over recentWatchList and keeps pageItemViewHolder in step with the
     * holders it creates, binds and recycles.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : androidx.recyclerview.widget.RecyclerView.Adapter<RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)

                    // Removing before adding keeps each holder in the list at most once, even when
                    // the same holder is bound again.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }


                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolder {
                    val rootView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val holder: RecentWatchHolder = RecentWatchHolder(rootView)
                    pageItemViewHolder.add(holder)
                    // Each holder gets a reference to the RecyclerView that contains it.
                    holder.recyclerView = this@apply
                    return holder
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

            }


            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // onScrollStop is forwarded only on a change into idle. For example, DRAGGING,
                    // SETTLING and then IDLE give one call, while a repeated IDLE gives none.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach(BaseViewHolder::onScrollStop)
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            // Adapter changes are declared not to change the RecyclerView's own size, so inserts
            // and removals do not trigger a resize.
            setHasFixedSize(true)
            val space8 = DimensionUtils.getPixelSize(R.dimen.gz_dp_8)
            // The item spacing is 8dp, 12dp and 8dp, in the order that SpaceItemDecoration takes
            // its arguments.
            addItemDecoration(SpaceItemDecoration(space8, DimensionUtils.getPixelSize(R.dimen.gz_dp_12), space8))
        }

    }


    /**
     * Registers this fragment as the presenter's callback so that presenter answers reach the
     * methods above.
     */
    protected override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.callback = this
        return presenter
    }

    private fun initTabLayout() {
        tabLayout?.let {
            val tabCount = dramaListByHeatList.size
            // Adds one tab per category. Each tab's long press is consumed and its click listener
            // does nothing.
            for (index in 0 until tabCount) {
                val newTab = it.newTab().also {
                    it.view.setOnLongClickListener { true } // 禁用长按监听
                    it.view.setOnClickListener { }
                }
                it.addTab(newTab)
            }
        }
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            // The pages are tied to this fragment's lifecycle. The page count follows
            // dramaListByHeatList.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }

        if (tabLayout != null && dramaViewPager != null) {
            // a refresh sets the tabs up again: drop the last set-up's mediator and listeners first
            tabLayoutMediator?.detach()
            tabLayout?.clearOnTabSelectedListeners()
            // Each tab gets its size and alignment from its position: the first is 80dp and
            // left-aligned, the last is 49dp and right-aligned with its divider hidden, and the
            // rest are 69dp and centred. With 4 categories the widths are 80, 69, 69 and 49. With
            // a single category, position 0 takes the first branch.
            tabLayoutMediator = TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.text = dramaListByHeatList[position].message
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.let { view ->
                    val tabContent = view.findViewById<RelativeLayout>(R.id.tab_content)
                    val line = view.findViewById<View>(R.id.line)
                    if (position == 0) {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        view.layoutParams.width = dp80
                        line.visibility = View.VISIBLE
                    } else if (position == dramaListByHeatList.size - 1) {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        view.layoutParams.width = dp49
                        line.visibility = View.INVISIBLE
                    } else {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                        view.layoutParams.width = dp69
                        line.visibility = View.VISIBLE
                    }
                    view.requestLayout()
                }
                // Initial styling treats position 0 as the selected tab; the listener below
                // restyles tabs after that.
                updateTabTextView(tab, position == 0)
            }
            tabLayoutMediator?.attach()

            // Restyles the tabs when the selection changes and reports each selection to the
            // analytics helper. Reselecting a tab does nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, true) }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
    }

    /**
     * A selected tab gets bold text, its colour and a visible underline. An unselected tab gets
     * normal text, its other colour and an invisible underline, which still takes up space. Both
     * branches act only when the tab has a custom view.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelected: Boolean) {
        tab.customView?.let { tabView ->
            if (isSelected) {
                val textView = tabView.findViewById<TextView>(android.R.id.text1)
                val underLine = tabView.findViewById<View>(R.id.under_line)
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val textView = tabView.findViewById<TextView>(android.R.id.text1)
                val underLine = tabView.findViewById<View>(R.id.under_line)
                underLine.visibility = View.INVISIBLE
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Returns the cached fragment for the position, if there is one. Otherwise it creates a page
     * from that category's message and gives the page the shared category list.
     */
    private fun getCacheFragment(position: Int): Fragment {
        return fragments[position] ?: let {
            val message = dramaListByHeatList[position].message
            DramaHomeDetailFragment.newInstance(message).also {
                it.dramaList = dramaListByHeatList
            }
        }
    }

    /**
     * One recent-watch card, showing the cover, the title, the episode watched and the total
     * episode count.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }

        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }

        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }

        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(progress: DramaProgress, index: Int) {
            progress.let { gz ->
                super.onBind(progress, index)
                // Sets the module name and a 1-based order on the base holder; they are used for
                // tracking.
                moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                moduleOrder = index + 1
                ImageLoader.load(itemView.context, coverRiv, gz.gzdpDrama.coverImage)

                titleTv?.let {
                    it.text = gz.gzdpDrama.title
                }
                watchedNoTv?.let {
                    // The watched-episode text is a decoded prefix followed by lastViewNo.
                    it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gz.lastViewNo + ""
                }
                // String concatenation turns the episode count into its decimal text.
                totalNoTv?.text = "" + gz.gzdpDrama.totalEpisodes + ""
                // The tag stores the 0-based position from the most recent bind.
                itemView.tag = index

                itemView.setOnClickListener {
                    // The order is 1-based and uses the index from the most recent bind, because
                    // each bind replaces the listener. A card bound at index 0 reports and opens
                    // with order 1.
                    val order = index + 1
                    DramaEventTracker.trackModuleOpenEvent(gz, StringDecoder.decode(byteArrayOf(), byteArrayOf()), order)
                    it?.let { _ ->
                        DramaPlayActivity.openDramaPlay(gz.gzdpDrama.dramaId.toString(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            order
                            , "",
                            itemView.context)
                    }
                }
            }
        }
    }
}
