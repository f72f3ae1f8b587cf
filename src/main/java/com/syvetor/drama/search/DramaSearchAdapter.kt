/*
 * Shows drama search results in a RecyclerView and can color the first match of the search key in
 * each title. setNewData and clearData change the backing list in place and then refresh the whole
 * list. Holders join pageItemViewHolder when they are created or bound and leave it when they are
 * recycled. This lets onResume and onScrollStop pass those events on to the rows that are live.
 * Tapping a row logs a module-open event and then opens the play screen.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    /**
     * Backing list. It is filled and emptied in place, so the adapter keeps the same list
     * instance.
     */
    private var mList: MutableList<DramaProgress> = ArrayList()

    /**
     * This text is colored in titles when needSpannableString is true. It is also passed to the
     * play screen when a row is tapped.
     */
    var mSearchKey: String = ""

    var needSpannableString: Boolean = false

    /**
     * Each holder gets this value only at creation, so set it before any holders are created.
     */
    var recyclerView: RecyclerView? = null

    var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Each holder takes this as its module name. It is also sent with the click tracking and the
     * navigation.
     */
    var adapterModuleName = ""

    /**
     * The adapter only notifies when rows are actually removed, so an empty list causes no
     * refresh.
     */
    fun clearData() {
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Holders that receive onResume and onScrollStop calls.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    override fun getItemCount() = mList.size

    fun onResume() {
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    /**
     * The adapter notifies every time, even when both the old and new lists are empty.
     */
    fun setNewData(newList: List<DramaProgress>) {
        if (mList.isNotEmpty()) {
            mList.clear()
        }
        if (newList.isNotEmpty()) {
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.onBind(mList[position], position)
        // Keep each bound holder only once in the list
        pageItemViewHolder.remove(holder)
        // This adds back a reused holder that onViewRecycled removed, so it gets callbacks again.
        pageItemViewHolder.add(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            com.syvetor.drama.R.layout.gz_drama_search_holder,
            parent,
            false
        )
        val searchViewHolder = SearchHolder(itemView)
        // A holder is listed from creation, before its first bind. The remove-then-add in
        // onBindViewHolder keeps it from being listed twice.
        pageItemViewHolder.add(searchViewHolder)
        searchViewHolder.recyclerView = this.recyclerView
        return searchViewHolder
    }

    /**
     * Once a holder is recycled it no longer gets lifecycle or scroll callbacks.
     */
    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder)
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Each lazy lookup runs findViewById once per holder and then reuses the view.
         */
        val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        val titleTv by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }
        val totalNoTv by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }
        val goToWatchTv by lazy { itemView.findViewById<TextView>(R.id.go_to_watch_tv) }

        override fun onBind(dramaProgress: DramaProgress, position: Int) {
            super.onBind(dramaProgress, position)
            moduleName = adapterModuleName
            // Order is 1-based, so position 0 is reported as 1.
            moduleOrder = position + 1
            ImageLoader.load(itemView.context, coverRiv, dramaProgress.gzdpDrama.coverImage)
            val title = dramaProgress.gzdpDrama.title
            if (needSpannableString) {
                // indexOf is case-sensitive and finds only the first match. For example, the title
                // "Lost Love" with key "Lo" gives index 0, and only "Lo" at 0..2 is colored.
                val index = title.indexOf(mSearchKey)
                if (index == -1) {
                    titleTv.text = title
                } else {
                    val spannableString = SpannableString(title)
                    // Color.parseColor throws IllegalArgumentException if the decoded text is not
                    // a known color.
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
                        index,
                        index + mSearchKey.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.text = spannableString
                }
            } else {
                titleTv.text = title
            }

            descTv.text = dramaProgress.gzdpDrama.description
            // Status 0 picks one decoded label. Any other status adds totalEpisodes to a different
            // decoded label.
            val process =
                if (dramaProgress.gzdpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaProgress.gzdpDrama.totalEpisodes + ""
            totalNoTv.text = dramaProgress.gzdpDrama.totalEpisodes.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + process
            // The listener is set again on each bind, so the position and item it captures match
            // the row currently shown.
            itemView.setOnClickListener {
                // Tracking runs before navigation. Navigation also needs the clicked view for its
                // context.
                DramaEventTracker.trackModuleOpenEvent(dramaProgress, adapterModuleName, position + 1)
                it?.let { view ->
                    DramaPlayActivity.openDramaPlay(
                        dramaProgress.gzdpDrama.dramaId.toString(),
                        adapterModuleName,
                        position + 1,
                        mSearchKey,
                        view.context
                    )
                }
            }
        }
    }

    companion object
}
