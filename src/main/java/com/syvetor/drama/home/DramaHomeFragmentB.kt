/*
 * Builds a drama home screen with a pull-to-refresh header, a horizontal "recent watch" row and a
 * tab strip bound to a ViewPager2 of detail pages. On view creation it shows the loading view and
 * asks DramaHomePresenter for the category list. The presenter answers through
 * allDramaListByHeatTypeCallback, which fills dramaListByHeatList, builds the tabs and pager from
 * that list, and hides the loading view. Each onResume requests watch history, and
 * dramaListHistoryCallback rebuilds the recent row unless its first item is unchanged. The
 * isRefresh flag, set by pull-to-refresh, is cleared by checkRefresh in whichever callback runs
 * next.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaRecordResponse
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.AnalyticsTracker
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker
import com.syvetor.basis.utils.StatusBarHelper

/**
 * Home fragment that receives presenter results through DramaHomeCallback and DramaHomeView and
 * turns them into tabs, pages and the recent-watch row.
 */
class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(), DramaHomeCallback,
    DramaHomeView {

    /**
     * Kept in a field so dramaListHistoryCallback can send range notifications after replacing
     * recentWatchList.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? =
        null
    /**
     * Log tag passed to every LogUtils.log call in this class.
     */
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each lazy view lookup keeps whatever its first read returns, null included, so these must
     * first be read after the fragment's view exists, as initView does from onViewCreated.
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val searchIconV by lazy { view?.findViewById<View>(R.id.search_icon_v) }
    private val recentWatchTitleTv by lazy { view?.findViewById<TextView>(R.id.recent_watch_title_tv) }
    private val recentWatchRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view) }
    private val dramaViewPager by lazy { view?.findViewById<ViewPager2>(R.id.drama_view_pager) }
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.drama_tab_layout) }
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }
    private val dramaBalanceView by lazy { view?.findViewById<DramaBalanceView>(R.id.drama_balance_view) }
    /**
     * Backing list for the recent-watch adapter; it is changed only in dramaListHistoryCallback.
     */
    private val recentWatchList = mutableListOf<DramaProgress>()


    /**
     * True between a pull-to-refresh and the next data callback, which must close the refresh
     * header.
     */
    private var isRefresh: Boolean = false
    /**
     * Category list shared by the tab builder, the pager adapter and each detail fragment created
     * in getCacheFragment.
     */
    private val dramaListByHeatList: MutableList<DramaRecordResponse> = mutableListOf()
    /**
     * Looked up by page position in getCacheFragment.
     */
    private var fragments: HashMap<Int, DramaHomeDetailFragmentB> = hashMapOf()

    /**
     * Fixed tab widths used when more than five tabs exist: dp73 for the first, left-aligned tab
     * and dp56 for each later tab.
     */
    private val dp73 = DimensionUtils.getPixelSize(R.dimen.gz_dp_73)
    private val dp56 = DimensionUtils.getPixelSize(R.dimen.gz_dp_56)
    private val dp49 = DimensionUtils.getPixelSize(R.dimen.gz_dp_49)
    /**
     * Recent-watch holders that are currently bound, so scroll-stop and resume events can be
     * forwarded to them.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Starts at -1, matching no scroll state, so the first IDLE report still counts as a
     * transition into IDLE.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    /**
     * Sets callback before returning so presenter results are delivered to this fragment.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.callback = this
        return presenter
    }

    /**
     * Views are wired before loading is shown and data is requested, because the callbacks use the
     * adapters and views set up here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        showLoading()

        requestData()

        // Only when the check reports true is a listener registered that marks the page ready once
        // the balance SDK finishes initializing.
        UserUtil.checkWithdrawGuideGroup {
            // 注册sdk初始化完成监听
            if (it) {
                ComponentManager
                    .getInstance()
                    .balanceComponent
                    .addSdkInitListener {
                        DramaPopTracker.onPageReady()
                    }
            }
        }
    }

    /**
     * Called at the start of both data callbacks; it stops the refresh header only when a
     * pull-to-refresh started the request.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    private fun initView() {
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull re-requests the category list and sets the flag that tells the next callback to
        // call finishRefresh.
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            requestData()
            isRefresh = true
        }

        // Logs the click, opens search only while the fragment is attached to an activity, and
        // reports the click to Sensors.
        searchIconV?.setOnClickListener {
            AnalyticsTracker.trackBasicEvent()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        initRecentWatchRecyclerView()
        // Pushes the balance view below the status bar by setting its top margin to the status bar
        // height; the cast requires its parent to be a ConstraintLayout.
        dramaBalanceView?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarHelper.getStatusBarHeight(activity)
            it.requestLayout()
        }
    }

    /**
     * Builds the tab strip and pager from dramaListByHeatList; it runs after each category
     * callback.
     */
    private fun initTabLayout() {
        tabLayout?.let {
            repeat(dramaListByHeatList.size) { index ->
                val tab = it.newTab()
                // Returning true consumes the long press, so the tab takes no further long-click
                // action.
                tab.view.setOnLongClickListener {
                    true
                }
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                it.addTab(tab)
            }
        }

        dramaViewPager?.apply {
            // Keeps one page on each side of the current one created.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Each page comes from getCacheFragment, keyed by its position.
                    return getCacheFragment(position)
                }
            }

        }

        // This check is what makes the !! on tabLayout and dramaViewPager below hold.
        if (tabLayout != null && dramaViewPager != null) {
            var defStartMargin = 0
            var tabContentTotalWidth = 0f
            // With five or fewer tabs, the space left after the titles is split into an equal left
            // margin. Example: tab strip width 1000 px, four titles measuring 400 px in total at
            // 15 dp text size, giving (1000 - 400) / 4 = 150 px.
            if (dramaListByHeatList.size <= 5) {
                val tabWidth = tabLayout?.width ?: 0
                val textPaint =
                    TextPaint()
                textPaint.textSize =
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_15).toFloat()
                for (ii in dramaListByHeatList) {
                    tabContentTotalWidth += textPaint.measureText(ii.message)
                }
                defStartMargin =
                    if (dramaListByHeatList.size > 0) ((tabWidth - tabContentTotalWidth) / (dramaListByHeatList.size)).toInt() else 0
            }
            // Captured once so every tab in the mediator's lambda uses the same count as the
            // margin math.
            val countSize = dramaListByHeatList.size
            TabLayoutMediator(
                tabLayout!!,
                dramaViewPager!!
            ) { tab, position ->
                tab.text = dramaListByHeatList[position].message
                // The custom layout supplies the text1 and under_line views that updateTabTextView
                // styles.
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.let {
                    val tabContent = it.findViewById<RelativeLayout>(R.id.tab_content)
                    it.findViewById<View>(R.id.line).visibility = View.GONE
                    // The margin layout is used only when the computation produced a positive gap;
                    // otherwise tabs fall back to the fixed widths.
                    if (countSize <= 5 && defStartMargin > 0 && tabContentTotalWidth > 0) {
                        // The first tab gets no left margin, so a gap appears only before each
                        // later tab.
                        if (position == 0) {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).width =
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).apply {
                                width = FrameLayout.LayoutParams.WRAP_CONTENT
                                this.leftMargin = defStartMargin
                            }
                        }
                    } else {
                        if (position == 0) {
                            val layoutParams = tabContent.layoutParams as FrameLayout.LayoutParams
                            layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            it.layoutParams.width = dp73
                        } else {
                            val layoutParams = tabContent.layoutParams as FrameLayout.LayoutParams
                            layoutParams.gravity = Gravity.CENTER
                            it.layoutParams.width = dp56
                        }
                    }
                    it.requestLayout()
                }
                // Gives the first tab the selected style and every other tab the unselected style.
                updateTabTextView(tab, position == 0)
            }.attach()

            // Restyles tabs on selection changes and reports each selected tab to Sensors.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }


                @SensorsDataInstrumented
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }

                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }
            })
        }
    }

    /**
     * Returns the fragment stored for this position, or makes a new one from the category title
     * and position and gives it the shared category list.
     */
    private fun getCacheFragment(position: Int):Fragment{
        var fragment = fragments[position]
        if (fragment == null) {
            val name = dramaListByHeatList[position].message
            fragment = DramaHomeDetailFragmentB.newInstance(name, position)
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }


    /**
     * A selected tab gets bold text, one color and a visible underline. An unselected tab gets
     * normal text, another color and an INVISIBLE underline, which still takes up its layout
     * space.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let {
            if (isSelect) {
                val text1 = it.findViewById<TextView>(android.R.id.text1)
                val line = it.findViewById<View>(R.id.under_line)

                text1.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text1.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                line.visibility = View.VISIBLE
            } else {
                val text1 = it.findViewById<TextView>(android.R.id.text1)
                val line = it.findViewById<View>(R.id.under_line)
                line.visibility = View.INVISIBLE

                text1.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                text1.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                // Removing before adding keeps one entry per holder in pageItemViewHolder when a
                // holder is bound again.
                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val recentWatchHolder = DramaHomeFragment.RecentWatchHolder(itemView)
                    pageItemViewHolder.add(recentWatchHolder)
                    // Gives each holder the RecyclerView that hosts it.
                    recentWatchHolder.recyclerView = recyclerView
                    return recentWatchHolder
                }

                // Recycled holders are taken out of the list so they stop receiving scroll and
                // resume events.
                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    //滑动结束
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            recyclerView.adapter = recentWatchAdapter
            // Lets the RecyclerView skip relayout when its items change.
            recyclerView.setHasFixedSize(true)

            val space8 = DimensionUtils.getPixelSize(R.dimen.gz_dp_8)
            val space12 = DimensionUtils.getPixelSize(R.dimen.gz_dp_12)
            recyclerView.addItemDecoration(SpaceItemDecoration(space8, space12, space8))
        }
    }

    /**
     * Single entry point for the category request, used at start and on pull-to-refresh.
     */
    private fun requestData() {
        presenter.requestAllDramaListByHeatType()
    }

    /**
     * Replaces the category list, then rebuilds tabs and pager from it and removes the loading
     * view.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaRecordResponse>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
    }

    /**
     * Rebuilds the recent-watch row from the history list and hides its title and list when the
     * result is empty.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        // Skips the update when both lists are non-empty and their first items share dramaId and
        // currentEpisode. Example: stored first item drama 12 at episode 5 and new first item
        // drama 12 at episode 5 returns early, while episode 6 rebuilds the row.
        if (recentWatchList.isNotEmpty() && dramaList.isNotEmpty() && recentWatchList.size > 0) {
            if (recentWatchList[0].gzdpDrama.dramaId == dramaList[0].gzdpDrama.dramaId && recentWatchList[0].gzdpDrama.currentEpisode == dramaList[0].gzdpDrama.currentEpisode) {
                //数据未变化  不刷新
                return
            }
        }
        // Removal is announced before the new items are inserted, so the adapter's count matches
        // recentWatchList at each notification.
        if (recentWatchList.isNotEmpty()) {
            val countSize = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, countSize)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * This callback and the three below are part of the callback interface, and this screen does
     * nothing with their values.
     */
    override fun balanceInfoCallback(info: UserInfo.BalanceInfo) {

    }

    override fun userBindInfoCallback(userIconUrl: String?) {

    }

    override fun userLevelCallback(userLevel: Int) {

    }

    override fun userModeCallback(userMode: String?) {

    }

    /**
     * Adds the refresh layout's top and the recent-watch title's top, each taken as 0 when its
     * view is missing. Example: 100 + 24 = 124 px.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * History is requested on every resume so the recent row reflects the latest playback. Bound
     * holders and the balance view are refreshed too.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.requestDramaListHistory()
        pageItemViewHolder.forEach {
            it.onResume()
        }
        dramaBalanceView?.refresh()
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Holder for one recent-watch card: cover, title, watched episode and total episodes, and a
     * click that opens playback.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        /**
         * Binds one history entry and records the module name and a 1-based order for tracking.
         */
        @SuppressLint("")
        override fun onBind(progress: DramaProgress, position: Int) {
            super.onBind(progress, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // moduleOrder is 1-based: position 0 becomes 1, and the same value is passed to the
            // click tracker and to openDramaPlay.
            moduleOrder = position + 1
            ImageLoader.load(
                itemView.context,
                coverRiv,
                progress.gzdpDrama.coverImage
            )
            titleTv?.text = progress.gzdpDrama.title
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progress.lastViewNo
            // String concatenation turns the numeric episode total into the label text.
            totalNoTv?.text = "" + progress.gzdpDrama.totalEpisodes + ""

            // Stores the adapter position on the item view as its tag.
            itemView.tag = position

            // A click logs a module-open event, then opens playback for this drama's id with the
            // same 1-based order.
            itemView.setOnClickListener {
                DramaEventTracker.trackModuleOpenEvent(progress, StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                if (it != null) {
                    DramaPlayActivity.openDramaPlay(
                        "${progress.gzdpDrama.dramaId}",
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                       position + 1,
                        "",
                        itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }


    }

}
