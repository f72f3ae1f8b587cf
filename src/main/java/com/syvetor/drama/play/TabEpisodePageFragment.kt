/*
 * Shows one page of episodes as a three-column grid and passes the tapped episode to whoever set
 * the click callback. The caller fills episodes and currentIndex before the view is created.
 * onViewCreated then asks DataCenter whether member access applies, and only inside that answer
 * does it build the adapter, spacing, layout manager and click wiring. The adapter styles each
 * cell by first comparing the episode index with currentIndex, then checking the member result,
 * then the episode's locked flag.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

/**
 * 选单集页面fragment
 */
class TabEpisodePageFragment : LayoutBaseFragment() {

    /**
     * Episodes shown on this page. The list is read when the grid is built and again on each
     * click, so the adapter's data and the list indexed by click position are the same list.
     */
    var episodes: List<DramaProgress.Episode>? = null

    /**
     * Index of the episode being played. It is compared with each Episode.index to pick the
     * highlighted cell, and null matches no cell.
     */
    var currentIndex: Int? = null

    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null

    /**
     * Result of the member access check. It is copied into the adapter when the adapter is built,
     * so later changes to this field do not restyle any cell.
     */
    private var memberUserWhetherItWorks = false

    /**
     * Receives the tapped episode, which is null when episodes is null.
     */
    var onItemClickListener: Callback2<DramaProgress.Episode?, Unit>? = null

    override fun layoutResID(): Int {
        return R.layout.gz_fragment_tab_episode_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)
        // Everything below runs only when the access check answers, so the grid stays empty until
        // then. If this callback ran more than once, each run would add another spacing decoration
        // and build a new adapter.
        DataCenter.getInstance().checkMemberAccess { result ->
            memberUserWhetherItWorks = result
            tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, memberUserWhetherItWorks)
            tabEpisodePageAdapter?.setNewData(episodes)
            // The first argument, 3, matches the span count of the GridLayoutManager set below,
            // and all four spacing values use the same 8dp dimension.
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_8)
                )
            )
            // The episode is looked up by adapter position in the fragment's own list. For
            // example, a tap on the fifth cell (position 4) passes episodes[4].
            tabEpisodePageAdapter?.setOnItemClickListener { adapter, view, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        }

    }

    /**
     * Holds a snapshot of the current index and the member result taken at construction, so
     * showing a different current episode or member state needs a new adapter.
     */
    class TabEpisodePageAdapter(val currentIndex: Int?, val memberUserWhetherItWorks: Boolean) :
        BaseQuickAdapter<DramaProgress.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
        /**
         * A null item binds nothing and leaves the recycled view as it was.
         */
        override fun convert(helper: BaseViewHolder, item: DramaProgress.Episode?) {
            item?.let {
                item.episodeLabel?.let {
                    helper.setText(R.id.tv_title, it)
                }
                // The current episode takes priority over member and lock state. With currentIndex
                // 4, the item whose index is 4 gets the select background even if it is locked.
                if (item.index == currentIndex) {
                    helper.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_select_item
                    )
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ))
                } else {
                    // For cells that are not current, a true member result skips the locked check
                    // entirely.
                    if (memberUserWhetherItWorks) {
                        helper.setTextColor(
                            R.id.tv_title,
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ))
                        helper.setBackgroundRes(
                            R.id.fl_item,
                            R.drawable.gz_fragment_tab_episode_page_unlock_item
                        )
                    } else {
                        if (item.locked) {
                            helper.setTextColor(
                                R.id.tv_title,
                                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ))
                            helper.setBackgroundRes(
                                R.id.fl_item,
                                R.drawable.gz_fragment_tab_episode_page_unlock_item
                            )
                        } else {
                            helper.setTextColor(
                                R.id.tv_title,
                                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ))
                            helper.setBackgroundRes(
                                R.id.fl_item,
                                R.drawable.gz_fragment_tab_episode_page_unlock_item
                            )
                        }
                    }
                }
            }
        }

    }
}
