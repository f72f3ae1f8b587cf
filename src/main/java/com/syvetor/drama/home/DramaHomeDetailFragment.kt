/*
 * Shows one category of dramas as a two-column grid whose background fades in as the list scrolls.
 * onViewCreated reads the type name from the arguments, builds the RecyclerView and then calls
 * requestData, which either filters a preset dramaList or asks the presenter, whose callback
 * returns here. The callback copies the records of the matching category into mDramaList, which
 * the adapter reads for count and binding. Holders are kept in pageItemViewHolder so scroll-stop
 * and resume events reach each holder that is created or bound and not yet recycled.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaRecordResponse
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaBadgeManager
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.util.Objects

import unnamed.DramaEventTracker

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    /**
     * Looked up from the fragment's view on every access, so it is null when no view exists.
     */
    private val mRecyclerView: RecyclerView? get() = view?.findViewById(R.id.recycler_view)

    /**
     * Filled from the arguments in onViewCreated; compared with each response's message to pick
     * records, and used as the prefix of module names sent with tracking and the player.
     */
    internal var mTypeName: String = ""

    /**
     * When set before the view is created, requestData filters this list directly and skips the
     * presenter request.
     */
    var dramaList: List<DramaRecordResponse>? = null

    /**
     * If the layout has no recycler view, nothing is set up and mAdapter stays null, so the later
     * notifyDataSetChanged does nothing.
     */
    private fun initRecyclerView() {

        val recyclerView = mRecyclerView
        if (recyclerView != null) {
            recyclerView.layoutManager = this.getGridLayoutManager(2)
            val margin10dp = DimensionUtils.getPixelSize(R.dimen.gz_dp_10)
            val margin4dp = DimensionUtils.getPixelSize(R.dimen.gz_dp_4)
            val margin12dp = DimensionUtils.getPixelSize(R.dimen.gz_dp_12)
            recyclerView.addItemDecoration(
                GridSpaceItemDecoration(2, margin10dp, margin4dp, margin12dp, margin12dp)
            )
            // Item count and binding both read mDramaList, so the grid shows whatever the callback
            // last loaded.
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolder) {
                        holder.onBind(
                            mDramaList.get(position),
                            mTypeName,
                            position
                        )
                    } else {
                        holder.onBind(mDramaList.get(position), position)
                    }
                    // Removing before adding keeps each holder in the list only once, even when it
                    // is rebound to another position.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    val holder: BaseViewHolder
                    // Holders of the case-number view type come from the base class; every other
                    // type inflates a DramaHolder.
                    if (isHolderTypeCaseNumber(viewType)) {
                        holder = getDramaCaseNumberHolder(parent)
                    } else {
                        holder = DramaHolder(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.gz_drama_holder_home_detail, parent, false)
                        )
                    }
                    // A holder is tracked from creation, before its first bind, until
                    // onViewRecycled removes it.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recyclerView
                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // onScrollStop fires only on a change into idle from another state; the
                        // initial -1 matches no RecyclerView state, so a first idle report also
                        // counts.
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            //滚动停止时触发
                            for (holder in pageItemViewHolder!!) {
                                holder.onScrollStop()
                            }
                        }
                    }
                    // Stored after the check so the next call compares against the previous state.
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Running sum of vertical deltas since the listener was added; scrolling back
                    // up lowers it again.
                    recyclerViewScrollY += dy
                    // background alpha grows with the scroll offset up to gradientHeight
                    var value = 255
                    // Alpha rises linearly with the offset: if gradientHeight were 1752 px, an
                    // offset of 876 gives 876 * 255 / 1752 = 127 after integer division; past
                    // gradientHeight it stays at 255.
                    if (recyclerViewScrollY <= gradientHeight) {
                        value = recyclerViewScrollY * 255 / gradientHeight
                    }

                    LogUtils.i(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
                    )
                    val background = recyclerView.background
                    if (background != null) {
                        background.alpha = value
                    }
                }
            })
            // Starts fully transparent to match a scroll offset of zero.
            val background = mRecyclerView?.background
            if (background != null) {
                background.alpha = 0
            }
            recyclerView.adapter = mAdapter
        }
    }

    private fun requestData() {
        val dramaList = this@DramaHomeDetailFragment.dramaList
        if (dramaList != null) {
            this.allDramaListByHeatTypeCallback(dramaList)
            return
        }
        LogUtils.i(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.requestAllDramaListByHeatType()
    }

    /**
     * Every entry is checked; an entry whose message equals mTypeName and whose records are
     * non-empty replaces the list, so with several matches the last non-empty one wins, and null
     * or empty records leave the current list as it was.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaRecordResponse>) {
        for (ii in dramaList) {
            if (Objects.equals(ii.message, mTypeName)) {
                val records = ii.records
                if (records != null && records.isNotEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(records)
                    // Runs after the new records are in place and before the adapter is told to
                    // redraw.
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    private var recyclerViewScrollY: Int = 0
    protected var recyclerViewOnScrollStateChangedLastState: Int = -1
    /**
     * Pixel height over which the background fades from transparent to opaque.
     */
    private val gradientHeight: Int = DimensionUtils.getPixelSize(R.dimen.gz_dp_584)
    /**
     * Holders created or bound and not yet recycled; they receive scroll-stop and resume events.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()

    override fun onResume() {
        super.onResume()
        LogUtils.i(MY_TAG, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Forwards the fragment's resume to each tracked holder.
        for (holder in pageItemViewHolder!!) {
            holder.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = getArguments()
        if (bundle != null) {
            // A missing key leaves mTypeName as an empty string.
            mTypeName = bundle.getString(TYPE_NAME) ?: ""
        }
        // The adapter must exist before requestData, because a preset dramaList triggers the
        // callback and its notifyDataSetChanged at once.
        this.initRecyclerView()
        requestData()
    }

    /**
     * Links presenter and fragment both ways so the request result reaches
     * allDramaListByHeatTypeCallback.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        val presenter = DramaHomeDetailPresenter()
        this.presenter = presenter
        presenter.view = this
        return presenter
    }

    /**
     * Inner so the click handler reads the fragment's current mTypeName.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each view is looked up once on first access and is null if the layout lacks that id.
         */
        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }

        val hotTv: TextView? by lazy { itemView.findViewById(R.id.hot_tv) }

        val noV: View? by lazy { itemView.findViewById(R.id.no_v) }
        val tipTv: TextView? by lazy { itemView.findViewById(R.id.tip_tv) }

        val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_tv) }

        val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }

        @SuppressLint("")
        public fun onBind(i1l: DramaProgress, s: String, i: Int) {
            super.onBind(i1l, i)
            moduleName = s + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = i + 1

            if (i < 3) {
                val background = noV?.background
            }
            noV?.let {
                // The rank badge is chosen from the position.
                DramaBadgeManager.applyRankBadge(it, i)
            }

            tipTv?.let { DramaBadgeManager.bindTypeTip(it, i1l.gzType, i1l.gzdpDrama.label) }

            ImageLoader.load(itemView.context, coverRiv, i1l.gzdpDrama.coverImage)
            // The heat number is shown through DecimalCalculator's count formatting.
            hotTv?.setText(DecimalCalculator.formatCount(i1l.heatNum))
            titleTv?.setText(i1l.gzdpDrama.title)
            descTv?.setText(i1l.gzdpDrama.description)
            // A new listener is set on each bind so the click uses the item and position of the
            // latest bind.
            itemView.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    // The module-open event is recorded before the player opens.
                    DramaEventTracker.trackModuleOpenEvent(
                        i1l,
                        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        i + 1
                    )
                    v?.let {
                        DramaPlayActivity.openDramaPlay(
                            i1l.gzdpDrama.dramaId.toString(),
                            mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            i + 1, "", itemView.context
                        )
                    }
                    // Reports the click to the Sensors Data auto-track helper after handling it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            })
        }
    }

    companion object {
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Stores the given string in the argument bundle that onViewCreated reads when the view is
         * built.
         */
        fun newInstance(s: String): DramaHomeDetailFragment {
            val fragment = DramaHomeDetailFragment()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), s)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
