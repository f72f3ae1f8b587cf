/*
 * Shows one tab of the drama home screen as a two-column grid, with a per-tab ranking list,
 * scroll-driven background fading and a new-user light animation on the first card of the first
 * tab. Data comes either from the preset dramaList or from DramaHomeDetailPresenter, and is
 * filtered down to the records whose message equals this tab's mTypeName. The adapter keeps
 * pageItemViewHolder in step with the holders that exist, so resume and scroll-stop signals can be
 * fanned out to them. A StopNewUserAnimatorEvent from EventBus or a tap on any card stops the
 * first card's animation.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaRecordResponse
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaBadgeManager
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.LightAnimatorView
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaEventTracker
import unnamed.DramaPopTracker
import unnamed.DramaHolderBUIDone
import unnamed.StopNewUserAnimatorEvent

class DramaHomeDetailFragmentB: BaseDramaHomeDetailFragment() {

    companion object {
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * The tab name and order travel in the fragment arguments and are read back in
         * onViewCreated, so a fragment rebuilt from saved state keeps its tab identity.
         */
        fun newInstance(typeName: String, typeOrder: Int) = DramaHomeDetailFragmentB().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
                putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeOrder)
            }
        }
    }

    /**
     * Looked up again on every access, so it is null before the view exists and after it is
     * destroyed; each caller handles that with a safe call.
     */
    private val mRecyclerView: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    /**
     * Holders that are currently created or bound and not yet recycled; onResume and scroll-stop
     * notifications go only to these.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Running sum of vertical scroll deltas, used to fade in the list background.
     */
    private var recyclerViewScrollY: Int = 0
    /**
     * Starts at -1, which matches no scroll state, so the very first transition to idle is treated
     * as a change.
     */
    protected var recyclerViewOnScrollStateChangedLastState: Int = -1
    private val gradientHeight = DimensionUtils.getPixelSize(R.dimen.gz_dp_584)
    @JvmField
    var mTypeName = ""
    @JvmField
    var mTypeOrder = 0
    /**
     * When set before the view is created, requestData uses this list directly and skips the
     * presenter request.
     */
    var dramaList: List<DramaRecordResponse>? = null

    /**
     * Lazy, so it is built on first use and needs the fragment to be attached to an activity at
     * that moment.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(activity!!, R.color.color_ffffff).apply {
            setCancelable(false)
        }
    }

    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Posts the dialog with a 300 ms delay after clearing any pending post, so repeated calls
     * restart the delay and a hideLoading within that window keeps the dialog from ever appearing.
     */
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {
        }
    }

    /**
     * Clearing the handler first cancels a show that is still pending, so a late show cannot open
     * the dialog after this dismiss; exceptions from either step are swallowed.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Registered for the whole attached lifetime so stopNewUserAnimator can receive events
        // even while the view is not created; onDetach balances this call.
        EventBus.getDefault().register(this);
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this);
    }

    override fun onResume() {
        super.onResume()

        LogUtils.i(MY_TAG, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // resume时让各holder重新检测新人动画的状态
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initRecyclerView and requestData, because binding and filtering both
        // read mTypeName and mTypeOrder.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER, 0)
        }

        initRecyclerView()
        requestData()

    }

    /**
     * Delivered on the main thread because it touches views. Only the first tab reacts, and only
     * when the holder at position 0 is currently laid out; otherwise the lookup returns null and
     * nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopNewUserAnimator(event: StopNewUserAnimatorEvent) {
        if (mTypeOrder == 0) {
            (mRecyclerView?.findViewHolderForAdapterPosition(0) as? DramaHolderB)?.stopNewUserAnimator()
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.apply {
            // Two spans, matching the span count given to the item decoration below.
            layoutManager = getGridLayoutManager(2)
            addItemDecoration(GridSpaceItemDecoration(2,
                DimensionUtils.getPixelSize(R.dimen.gz_dp_10),
                DimensionUtils.getPixelSize(R.dimen.gz_dp_4),
                DimensionUtils.getPixelSize(R.dimen.gz_dp_12),
                DimensionUtils.getPixelSize(R.dimen.gz_dp_12)
            ))

            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                // Ranked cards also get the tab name for tracking and the badge manager; any other
                // holder, such as the case-number row, gets the plain base bind.
                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolderB) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    // Removing before adding keeps one entry per holder even when it is bound many
                    // times, and moves it to the end of the list.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val viewHolder = when {
                        isHolderTypeCaseNumber(viewType) -> getDramaCaseNumberHolder(parent)
                        else -> DramaHolderB(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.gz_drama_holder_home_detail_b, parent, false
                            )
                        )
                    }
                    pageItemViewHolder.add(viewHolder)
                    // Gives the holder a reference to this list, so a click can reach the holder
                    // at position 0.
                    viewHolder.recyclerView = this@apply
                    return viewHolder
                }

                // Dropping recycled holders keeps stale holders from getting onResume or
                // onScrollStop calls.
                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                /**
                 * @param recyclerView The RecyclerView whose scroll state has changed.
                 * @param newState     The updated scroll state. One of [.SCROLL_STATE_IDLE],
                 * [.SCROLL_STATE_DRAGGING] or [.SCROLL_STATE_SETTLING].
                 */
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dragging and settling need no work; holders are only told when scrolling
                    // comes to rest.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // Idle reported twice in a row notifies the holders only once.
                            if (recyclerViewOnScrollStateChangedLastState != newState) {
                                pageItemViewHolder.forEach {
                                    it.onScrollStop()
                                }
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The sum tracks the net offset since the listener was added, because dy is
                    // negative when scrolling back up.
                    recyclerViewScrollY += dy
                    // Maps the offset linearly onto 0 to 255 and clamps at full opacity once
                    // gradientHeight is passed. For example, with a gradientHeight of 1000 px and
                    // a scrollY of 250, alpha is 250 * 255 / 1000 = 63 after integer division.
                    val alphaValue =
                        if (recyclerViewScrollY <= gradientHeight)
                            (recyclerViewScrollY * 255 / gradientHeight) else 255
                    LogUtils.i(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alphaValue
                    )
                    recyclerView.background?.alpha = alphaValue
                }
            })
            // The background starts fully transparent and only becomes visible as the list
            // scrolls.
            mRecyclerView?.background?.alpha = 0
            adapter = mAdapter
        }
    }

    /**
     * A preset list is handed straight to the callback, and the early return skips both the log
     * and the network request.
     */
    private fun requestData() {
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }

        LogUtils.i(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The presenter was linked to this fragment as its view in newBasePresenter.
        presenter.requestAllDramaListByHeatType()
    }

    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaRecordResponse>) {
        // 只展示当前tab的数据
        run resetAllDramaList@ {
            // Records whose records are null or empty are skipped. Each matching entry replaces
            // mDramaList in full, so if several entries match, the last one wins.
            dramaList.forEach {
                if (it.message == mTypeName && it.records?.isNullOrEmpty() == false) {
                    // 查找到对应的list时覆盖全部
                    mDramaList.run {
                        clear()
                        addAll(it.records)
                        // Runs after the new records are added, so whatever it adds depends on the
                        // list that has just been filled.
                        checkCaseNumberItemAdd()
                    }
                    // A full refresh is used because the whole list has been replaced.
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Stores the presenter in the inherited field and links this fragment back to it before
     * returning it.
     */
    protected override fun newBasePresenter(): DramaHomeDetailPresenter {
        presenter = DramaHomeDetailPresenter()
        presenter.view = this
        return presenter
    }



    /**
     * Inner class, so it reads the fragment's mTypeName and mTypeOrder and can decide whether it
     * is the first card of the first tab.
     */
    inner class DramaHolderB(itemView: View): BaseViewHolder(itemView) {

        /**
         * Created on first start and then kept, so later starts only show it again and replay the
         * animation.
         */
        var lightAnimatorView: LightAnimatorView? = null
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val noV: View? by lazy { itemView.findViewById<View>(R.id.no_v) }
        val getMoneyDescTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.get_money_desc_tv) }

        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }



        @SuppressLint("")
        fun onBind(bean: DramaProgress, typeName: String, position: Int) {
            super.onBind(bean, position)

            // Only the first card of the first tab records the pending selection, as a (record,
            // tab name) pair.
            if (mTypeOrder == 0 && position == 0) {
                DramaBadgeManager.setPendingSelection(bean to typeName)
            }

            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The module order is 1-based: position 0 is reported as 1, the same value the click
            // tracking and play screen receive.
            moduleOrder = position + 1

            if (position < 3) {
                noV?.background
            }

            noV?.let { DramaBadgeManager.applyRankBadge(it, position) }
            tipTv?.let { DramaBadgeManager.bindTypeTip(it, bean.gzType, bean.gzdpDrama.label) }

            ImageLoader.load(itemView.context, coverRiv, bean.gzdpDrama.coverImage)

            titleTv?.text = bean.gzdpDrama.title
            descTv?.text = bean.gzdpDrama.description

            // Tapping any card on the first tab also stops the animation on the card at position
            // 0, if that card is laid out.
            itemView.setOnClickListener {
                DramaEventTracker.trackModuleOpenEvent(bean, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)

                it?.let {
                    DramaPlayActivity.openDramaPlay(bean.gzdpDrama.dramaId.toString(), mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context)
                    UserUtil.checkWithdrawGuideGroup { isShow ->
                        if (isShow) {
                            DramaPopTracker.trackDramaState(bean)
                        }
                    }
                }
                if (mTypeOrder == 0) {
                    (recyclerView?.findViewHolderForAdapterPosition(0) as? DramaHolderB)?.stopNewUserAnimator()
                }
            }

            // The label is built from the award rate times the episode count; toInt drops any
            // fraction, so 30 episodes at 0.35 give 10.
            DataCenter.getInstance().getEpisodeBalanceAward {
                getMoneyDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (bean.gzdpDrama.totalEpisodes * it).toInt() + ""
            }

            // Runs on every bind, because a holder that played the animation at position 0 may be
            // reused for another position.
            checkNewUserAnimator(position)
        }

        /**
         * Only the first tab is handled. Position 0 asks UserUtil whether to play; every other
         * position stops any animation the reused holder still carries. showType 1 always means
         * stop, and animatorType 2 also posts DramaHolderBUIDone with this card's view and an 8 dp
         * size in pixels.
         */
        private fun checkNewUserAnimator(position: Int) {
            if (mTypeOrder == 0) {
                if (position == 0) {
                    UserUtil.checkNeedShowRedPocket { isSelected, animatorType, showType ->
                        if (isSelected && showType != 1) {
                            startNewUserAnimator()
                            if (animatorType == 2) {
                                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                EventBus.getDefault().post(DramaHolderBUIDone(itemView, DimensionUtils.getDimensionFloat(R.dimen.gz_dp_8).toInt()))
                            }
                        } else {
                            stopNewUserAnimator()
                        }
                    }
                } else {
                    stopNewUserAnimator()
                }
            }
        }

        /**
         * Checks again only while the overlay is visible, so a card that was stopped is not
         * started again on resume.
         */
        override fun onResume() {
            super.onResume()
            if (mTypeOrder == 0) {
                // 如果动画在播，检测是否需要停止
                if (lightAnimatorView?.getVisibility() == View.VISIBLE) {
                    UserUtil.checkNeedShowRedPocket { isSelected, _, showType ->
                        if (isSelected && showType != 1) {
                            startNewUserAnimator()
                        } else {
                            stopNewUserAnimator()
                        }
                    }
                }
            }
        }

        /**
         * The overlay is added as a full-size child of itemView, which is therefore cast to
         * ViewGroup; the item layout's root must be a ViewGroup.
         */
        fun startNewUserAnimator() {
            if (lightAnimatorView == null) {
                lightAnimatorView = LightAnimatorView(itemView.context)
                (itemView as ViewGroup).addView(lightAnimatorView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

            lightAnimatorView?.apply {
                setVisibility(View.VISIBLE)
                playLightAnimation()
            }
        }
        /**
         * Does nothing if the overlay was never created; otherwise it stops the animation and
         * hides the overlay without removing it.
         */
        fun stopNewUserAnimator() {
            lightAnimatorView?.apply {
                stopLightAnimation()
                setVisibility(View.GONE)
            }
        }

    }
}
