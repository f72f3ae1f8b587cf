/*
 * Shows a dialog listing a drama's episodes in pages of up to 21, each page a
 * TabEpisodePageFragment inside a ViewPager2 tied to a TabLayout. init fills the title and episode
 * total from the DramaProgress, asks DataCenter whether to show the ticket area and for the ticket
 * count, builds one tab per chunk, and opens on the tab holding the current episode. Results leave
 * only through the caller's callbacks: a picked episode, null on cancel, a ticket-area click, and
 * tab changes. updateTabTextView needs each tab's custom view to be set first, which the mediator
 * does.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.ListUtils
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationUtils

class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaProgress,
    var onEpisodeClickListener: (episode: DramaProgress.Episode?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener: () -> Unit
)
    : AnimationDialog(activity, R.style.drama_common_animation_dialog) {


    companion object{
        /**
         * Returns the dialog already shown, so the caller can keep it, for example to dismiss it
         * later.
         */
        fun createAndShow(
            activity: FragmentActivity,
            dramaItem: DramaProgress,
            onEpisodeClickListener: (episodes: DramaProgress.Episode?) -> Unit,
            onTicketContentClickListener: () -> Unit,
            onTabChangeClickListener: () -> Unit,
        ): SelectEpisodeDialog{
            val dialog = SelectEpisodeDialog(activity, dramaItem, onEpisodeClickListener, onTicketContentClickListener, onTabChangeClickListener)
            dialog.show()
            return dialog
        }
    }

    override fun getInAnimation(): AnimationSet? {
        return AnimationUtils.createSlideInFromBottom(context)
    }

    override fun getOutAnimation(): AnimationSet? {
        return AnimationUtils.createSlideInFromTop(context)
    }

    /**
     * Kept as a field so the mediator made in init lives as long as the dialog; it is attached
     * once, in init.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_detail_select_episode_dialog
    }

    override fun init() {
        window?.apply {
            val color = ContextCompat.getColor(context, R.color.color_ffffff)
            // The navigation bar gets the white colour resource and is then hidden for this
            // window.
            BarUtils.setNavBarColor(this, color)
            BarUtils.setNavBarVisibility(this, false)
        }

        val tvDramaTitle: TextView? = findViewById(R.id.drama_title)
        val tvDramaTotal: TextView? = findViewById(R.id.drama_episode_total)
        val tvCurrentTickectCount: TextView? = findViewById(R.id.current_tickect_count)
        val tabLayout: TabLayout? = findViewById(R.id.tab_episode_layout)
        val viewPager: ViewPager2? = findViewById(R.id.tab_episode_view_pager)
        val tickectGroup: Group? = findViewById(R.id.g_tickect)

        tvDramaTitle?.text = dramaItem.gzdpDrama.title
        // With status 0 the total comes before the decoded text; with any other status it comes
        // after it, followed by 集.
        tvDramaTotal?.text =  if(dramaItem.gzdpDrama.status ==0){
            "${dramaItem.gzdpDrama.totalEpisodes}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        } else {
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.totalEpisodes}集"
        }
        findViewById<View>(R.id.ticket_content)?.setOnClickListener{
            // Dismisses first, then tells the caller, posts PlayStatus(1) on the default EventBus,
            // and only then asks DramaRouterPath.fuLiPage for an id to build the ARouter route.
            dismiss()
            onTicketContentClickListener.invoke()
            EventBus.getDefault().post(PlayStatus(1))
            DramaRouterPath.fuLiPage { fuliAppId ->
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        fuliAppId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.dramaId
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
                // The fuLiPage lambda has to return Unit, so the navigation result is dropped.
                Unit
            }
        }

        //1.根据回调结果切换票区域的显示
        DataCenter.instance.isLotteryAndLevelWithdraw { receive ->
            if(receive){
                // INVISIBLE, not GONE, so the ticket group keeps its space in the layout when
                // hidden.
                tickectGroup?.visibility = View.INVISIBLE
            }else{
                tickectGroup?.visibility = View.VISIBLE
            }
        }
        //2.显示当前票数
        DataCenter.instance.requestUserMovieTicket { code, msg ->
            tvCurrentTickectCount?.text = "" + code
        }

        // Splits the episodes, in order, into chunks of at most 21; for example 50 episodes give
        // chunks of 21, 21 and 8, so three tabs.
        val episodeTabs = ListUtils.chunked(dramaItem.episodes, 21)

        val tabList = mutableListOf<EpisodeTab>()
        val finishedEpisode = dramaItem.gzdpDrama.currentEpisode
        // Counts chunks whose last index is below currentEpisode, which leaves the position of the
        // first chunk reaching it. With chunks ending at 21, 42 and 50 and currentEpisode 30, only
        // 21 counts, so tab 1 (22-42) opens.
        var finishedTabIndex = 0

        episodeTabs.forEach { episodes ->
            val lastEpisode = episodes.last()
            val lastEpisodeIndex = lastEpisode.index
            // The tab title is the first and last index, e.g. "43-50", or just one index, e.g.
            // "50", when the chunk has a single episode.
            val title = if(episodes.size > 1){
                "${episodes[0].index}-$lastEpisodeIndex"
            }else{
                "${episodes[0].index}"
            }
            if(lastEpisodeIndex < finishedEpisode){
                finishedTabIndex ++
            }

            tabList.add(EpisodeTab(title, TabEpisodePageFragment().apply {
                // Each page gets its own ArrayList holding its chunk, plus the current episode
                // number as currentIndex.
                this.episodes = arrayListOf<DramaProgress.Episode>().apply { addAll(episodes) }
                currentIndex = finishedEpisode
                onItemClickListener = Callback2 {
                    // A picked episode closes the dialog without the exit animation before it is
                    // passed to the caller.
                    dismissNoAnimation()
                    onEpisodeClickListener.invoke(it)
                }
            }))
        }

        // The adapter hands back the fragments built above instead of making new ones.
        val adapter = EpisodeTabAdapter(activity, tabList)
        viewPager?.adapter = adapter

        // 绑定 TabLayout 和 ViewPager2
         tabLayoutMediator = TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
             tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
             // Sets the first look of each tab here, as selected only at finishedTabIndex, since
             // the selection listener is added later.
             updateTabTextView(tab, position == finishedTabIndex)
             tab.text = tabList[position].title
             // Returning true consumes the long press.
             tab.view.setOnLongClickListener {
                 // 消费长按事件
                 true
             }
             tab.view.setOnClickListener {

             }
        }
        tabLayoutMediator?.attach()

        viewPager?.apply {
            // Posted so the jump to finishedTabIndex runs after init returns, and the tab listener
            // is registered only after that jump is requested.
            post {
                setCurrentItem(finishedTabIndex)
                tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?){
                        tab?.apply {
                            updateTabTextView(tab, true)
                        }
                        // Runs on each selection after registration, once the new tab has been
                        // restyled.
                        onTabChangeClickListener.invoke()
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.apply {
                            updateTabTextView(tab, false)
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })
            }
        }
        setOnCancelListener {
            // Back press or touch outside reports null, so the caller learns the dialog closed
            // with no episode picked.
            onEpisodeClickListener.invoke(null)
        }

    }

    /**
     * Finds text1 and under_line inside the tab's custom view; a selected tab gets bold text and a
     * visible underline, others normal text and an invisible underline that keeps its space. Each
     * colour is a decoded string passed to Color.parseColor.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if(isSelect){
             val tvTite  = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
             val underLine  = tab.customView!!.findViewById<View>(R.id.under_line)
             tvTite.apply {
                 typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                 setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
             }
             underLine.visibility = View.VISIBLE
         }else{
             val tvTite  = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
             val underLine  = tab.customView!!.findViewById<View>(R.id.under_line)
             tvTite.apply {
                 typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                 setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
             }
             underLine.visibility = View.INVISIBLE
         }
    }

    /**
     * Serves the prebuilt pages to the ViewPager2, one per EpisodeTab, in list order.
     */
    private class EpisodeTabAdapter(
        activity: FragmentActivity,
        var tabs: List<EpisodeTab>
    ): FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }

    /**
     * Pairs a tab title with the page fragment shown under it.
     */
    private class EpisodeTab(
        var title: String,
        var fragment: TabEpisodePageFragment
    )

}
