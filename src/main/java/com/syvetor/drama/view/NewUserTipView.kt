/*
 * Shows a new-user recommendation overlay: it fetches recommended dramas, turns them into
 * DramaProgress items and shows them in a ViewPager2 carousel where the pages beside the selected
 * one are scaled down. Setting a listener starts the load when nothing is loaded yet. requestData
 * fills dataList and the index-aligned itemList, then showTipPages builds the pager, and page
 * selection keeps currentPosition up to date for the click, playback and tracking code. A click
 * runs handleTipAction, which allows one EcpmAdLoader request at a time and shows a loading dialog
 * only if that request takes longer than 500 ms. Each finishing path ends in goToWatch or the
 * loader's own show, and the result is reported through OnTipListener.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.PluginCallbacks
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaData
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.a.EcpmAdLoader
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaBadgeManager
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DramaEventTracker

/**
 * Inflates its own layout into itself on construction. When the context is an Activity it also
 * turns the navigation bar black, and it creates the ad loader up front, so constructing the view
 * already has these side effects.
 */
class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleRes) {

    /**
     * Assigned in init before anything else. Every lazy view lookup below reads it, so none of
     * them may be touched before inflation.
     */
    private lateinit var rootView: View

    /**
     * Each lookup runs once, on first access. Callers use ?. so that a layout without the id does
     * nothing instead of crashing.
     */
    private val tipRootLayoutDelegate by lazy { rootView.findViewById<ViewGroup>(R.id.tip_root_cl) }

    private fun getTipRootLayout() = tipRootLayoutDelegate

    private val viewPagerDelegate by lazy { rootView.findViewById<ViewPager2>(R.id.view_pager) }

    private fun getViewPager() = viewPagerDelegate

    private val freeGetBtnDelegate by lazy {
        rootView.findViewById<View>(R.id.free_get_btn_v)
    }

    private fun getFreeGetBtnView() = freeGetBtnDelegate


    /**
     * Index of the selected page, updated in onPageSelected. Tracking reports it one-based
     * (currentPosition + 1), and goToWatch and handleTipAction act on it.
     */
    private var currentPosition: Int = 0
    /**
     * The recommendations; their count sets the number of pages.
     */
    private var dataList = mutableListOf<UserInfo.ConfigInfo.RecommendDrama>()
    /**
     * Details aligned by index with dataList. This list can be shorter than dataList or empty, so
     * every read checks the index against its size first.
     */
    private var itemList = mutableListOf<DramaProgress>()
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    /**
     * Starting page. requestData overwrites it with the index of the last recommendation whose
     * center equals 1; for example, flags [0,1,1] give 2. When no recommendation is flagged it
     * stays 1.
     */
    private var initialPosition = 1
    private var listener: OnTipListener? = null
    private var loadingDialog: CoverPageLoadingDialog? = null
    private var timerDisposable: Disposable? = null
    private var tipController: EcpmAdLoader? = null
    /**
     * Set through compareAndSet in handleTipAction and cleared in resetState, so repeated taps
     * cannot start overlapping loads.
     */
    private val requestingFlag = AtomicBoolean(false)
    private var recyclerView: RecyclerView? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        // An empty listener still makes the root clickable, so taps on the overlay are consumed
        // instead of reaching views behind it.
        getTipRootLayout()?.setOnClickListener{
        }
        // source type 1 uses the default button background, any other source the Kuaishou one
        DataCenter.instance.dramaSourceType{
            if (it == DataCenter.SOURCE_TYPE_PRIMARY) {
                getFreeGetBtnView()?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg)
            } else {
                getFreeGetBtnView()?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg_kuaishou)
            }
        }
        getFreeGetBtnView()?.setOnClickListener{
            onTipViewClick(it)
        }
        // The bar goes black while the overlay is up; goToWatch sets it back to white.
        if (context is Activity) {
            BarUtils.setNavBarColor(
                context as Activity,
                ContextCompat.getColor(context, R.color.color_000000)
            )
        }
        // One loader per view. handleTipAction reuses it and replaces its listener on every
        // accepted click.
        createTipController()
    }

    private fun createTipController() {
        // getActivity() may return null here if no Activity can be resolved from the context.
        tipController = EcpmAdLoader(getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), PluginCallbacks())
    }

    /**
     * Disposing the timer stops a delayed dialog from appearing after the load has already
     * finished; dismiss closes it if it is already showing. resetState and onDetachedFromWindow
     * both use this.
     */
    private fun cancelPending() {
        timerDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * Prefers a context that is itself an Activity, then falls back to ActivityUtils resolving one
     * from a wrapped context; the result can still be null.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = null
        if (context is Activity) {
            activity = context as Activity
        }
        if (activity == null) {
            activity = ActivityUtils.getActivityByContext(context)
        }
        return activity
    }

    private fun resetState() {
        requestingFlag.set(false)
        cancelPending()
    }

    /**
     * A load that finishes within 500 ms disposes this timer before it fires, so the dialog never
     * appears for it. The timer runs on the io scheduler but delivers on the main thread, where
     * the dialog must be shown.
     */
    private fun scheduleLoadingDialog() {
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLoadingDialog(it) }
    }

    /**
     * The dialog is created once and reused. It requires an Activity to be resolvable, since
     * getActivity() is dereferenced with !!.
     */
    private fun showLoadingDialog(it: Long?) {
        if (loadingDialog == null) {
            loadingDialog = CoverPageLoadingDialog(getActivity()!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), true, false)
        }
        loadingDialog?.show()
    }

    /**
     * Records the selected drama in DataCenter before anything else, when itemList has an entry
     * for currentPosition. Without a loader it goes straight to goToWatch. Otherwise only the call
     * that flips requestingFlag from false to true proceeds, so a tap during a running load is
     * ignored.
     */
    private fun handleTipAction() {
        if (itemList.size > currentPosition) {
            DataCenter.instance.setCurrentDrama(itemList[currentPosition])
        }
        if (tipController == null) {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            goToWatch()
            return
        }
        if (requestingFlag.compareAndSet(false, true)) {
            scheduleLoadingDialog()
            val controller = tipController!!
            // onStartDone and onMessage reset state and open playback through goToWatch;
            // onResumeDone resets state and lets the loader show itself on the Activity.
            controller.setListener(object : PluginCallbacks() {
                override fun onStartDone() {
                    super.onStartDone()
                    resetState()
                    goToWatch()
                }

                override fun onResumeDone() {
                    super.onResumeDone()
                    resetState()
                    controller.show(getActivity())
                }

                override fun onMessage(msg: String?) {
                    super.onMessage(msg)
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg)
                    resetState()
                    goToWatch()
                }

                // Leaves requestingFlag and the pending dialog untouched; only the other three
                // callbacks reset them.
                override fun onDestroyDone() {
                    super.onDestroyDone()
                }
            })
            controller.loadWithTimeout()
        }
    }

    /**
     * An empty result logs and reports onStateChanged(false) so the host can drop the overlay. A
     * non-empty result replaces dataList, gathers the ids and chooses initialPosition, then
     * resolves details according to the source type.
     */
    private fun requestData() {
        DataCenter.instance.getNewUserRecommend {
            if (it.isNotEmpty()) {
                dataList.clear()
                dataList.addAll(it)

                val idList = mutableListOf<String>()
                it.forEachIndexed { index, recommendDrama ->
                    idList.add(recommendDrama.id)
                    if (recommendDrama.center == 1) {
                        initialPosition = index
                    }
                }
                DataCenter.instance.dramaSourceType{sourceType->
                    if (sourceType == DataCenter.SOURCE_TYPE_PRIMARY) {
                        // For the primary source, pages are built only when the detail request
                        // returns a non-empty list.
                        DataCenter.instance.requestDramaDetail(idList){
                            if (it != null && it.isNotEmpty()) {
                                itemList.clear()
                                itemList.addAll(it)
                                showTipPages()
                            }
                        }
                    } else {
                        // For other sources, itemList keeps its previous contents when the built
                        // list is empty, but pages are still shown from dataList.
                        val result  = DramaBadgeManager.buildItemList(sourceType, dataList)
                        if (result.isNotEmpty()) {
                            itemList.clear()
                            itemList.addAll(result)
                        }
                        showTipPages()
                    }

                    // Stays true only if no recommendation has text and, for the primary source,
                    // no detail item has a title either. It picks the button's top margin: 0
                    // without titles, 20dp otherwise.
                    var noTitle = true
                    it.forEach { item ->
                        if (!TextUtils.isEmpty(item.recommendation)) {
                            noTitle = false
                            // return@forEach only skips to the next element rather than ending the
                            // loop. The result is the same, because the flag can only go from true
                            // to false.
                            return@forEach
                        }
                    }

                    if (sourceType == DataCenter.SOURCE_TYPE_PRIMARY && noTitle) {
                        //检查gzdpDrama里边的title是否为空，如果不为空，则同样进行限制
                        itemList.forEach { dramaProgress->
                            if (!TextUtils.isEmpty(dramaProgress.gzdpDrama?.title)) {
                                noTitle = false
                                return@forEach
                            }
                        }
                    }

                    getFreeGetBtnView()?.let {freeGetBtnView->
                        val layoutParams = freeGetBtnView.layoutParams as ViewGroup.MarginLayoutParams
                        if (noTitle) {
                            layoutParams.topMargin = 0
                        } else {
                            layoutParams.topMargin = DimensionUtils.getPixelSize(R.dimen.gz_dp_20)
                        }
                        freeGetBtnView.layoutParams = layoutParams
                    }
                }
            } else {
                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                getListener()?.onStateChanged(this, false)
            }
        }
    }

    /**
     * Builds the pager, tells the listener the overlay is shown, then posts the exposure report.
     * The item is captured before the post, while the reported position is read when the report
     * runs.
     */
    private fun showTipPages() {
        setupPager()
        listener?.onTipShown(this)
        val item = if (currentPosition < itemList.size) itemList[currentPosition] else null
        ComponentManager.getInstance().mainService.post {
            reportItemExposure(item)
        }
    }

    private fun reportItemExposure(item: DramaProgress?) {
        DramaEventTracker.trackPopupOnlyEvent(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1, "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }


    /**
     * Builds one secondary-source DramaProgress per recommendation, carrying its id, cover and
     * name in a KsDramaData, then replaces itemList and shows the pages.
     */
    private fun buildItemList() {
        itemList.clear()
        dataList.forEach { itemData ->
            val adInfo = KsDramaData.AdInfo2()
            try {
                // toLong throws for non-numeric text such as "abc" or for values outside the Long
                // range; in that case tubeId keeps the default of AdInfo2.
                adInfo.tubeId = itemData.id.toLong()
            } catch (e: NumberFormatException) {
                // a non-numeric id keeps the default
            }
            adInfo.coverUrl = itemData.coverUrl
            adInfo.tubeName = itemData.dramaName
            val ksDramaData = KsDramaData()
            ksDramaData.tubeInfo = adInfo
            val dramaProgress = DramaProgress()
            // source type 2: Kuaishou drama
            dramaProgress.dramaSourceType = DataCenter.SOURCE_TYPE_SECONDARY
            dramaProgress.gzKsDrama = ksDramaData
            itemList.add(dramaProgress)
        }
        showTipPages()
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView, which is its first child. With 70dp
     * padding on each side, clipToPadding off and one offscreen page kept, the neighbouring pages
     * show at the sides.
     */
    private fun setupPager() {
        val viewPager = getViewPager()
        viewPager?.offscreenPageLimit = 1
        viewPager?.apply {
            val recyclerView = getChildAt(0) as RecyclerView
            val padding: Int = DimensionUtils.getPixelSize(R.dimen.gz_dp_70)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            this@NewUserTipView.recyclerView = recyclerView
            setPageTransformer(ViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Hides the backdrop of the old page right away. Showing the new page's backdrop
                // is posted because its holder may not be laid out yet when this fires, and
                // findViewHolderForAdapterPosition returns null for a position that is not laid
                // out.
                override fun onPageSelected(firstIndex: Int) {
                    super.onPageSelected(firstIndex)
                    val oldPosition = currentPosition
                    currentPosition = firstIndex
                    recyclerView?.apply {
                        val firstChild = findViewHolderForAdapterPosition(oldPosition)
                        if (firstChild is NewUserTipHolder) {
                            firstChild.hideCoverBg()
                        }
                        post {
                            val firstChild = findViewHolderForAdapterPosition(currentPosition)
                            if (firstChild is NewUserTipHolder) {
                                firstChild.showCoverBg()
                            }
                        }
                    }

                    val item = if (currentPosition < itemList.size) itemList[currentPosition] else null
                    // pageChangeEnabled starts true, so the first selection after setup only
                    // clears it and records no click event; every later swipe records one. The
                    // basic module event is posted on every selection.
                    if (!this@NewUserTipView.pageChangeEnabled) {
                        DramaEventTracker.trackPopupClickEvent(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        this@NewUserTipView.pageChangeEnabled = false
                    }
                    ComponentManager.getInstance().mainService.post {
                        DramaEventTracker.trackModuleBasicEvent(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1)
                    }
                }
            })
            // Page count comes from dataList, and a holder gets an itemList entry only when one
            // exists at that index. A tap on any page runs handleTipAction, which acts on
            // currentPosition rather than on the tapped position.
            val newAdapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                override fun getItemCount(): Int {
                    return dataList.size
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val itemData = dataList[position]
                    val item = if (position < itemList.size) itemList[position] else null
                    holder.itemView.setOnClickListener {
                        val currentItem = if (position < itemList.size) itemList[position] else null
                        DramaEventTracker.trackModuleOpenEvent(currentItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1)
                        this@NewUserTipView.handleTipAction()
                    }
                    holder.onBind(itemData, item)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): NewUserTipHolder {
                    val convertView =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(convertView)
                }
            }
            this@NewUserTipView.adapter = newAdapter
            adapter = newAdapter
            // Jumps to initialPosition without animation.
            viewPager?.setCurrentItem(initialPosition, false)
        }
    }

    /**
     * True until the first page selection clears it.
     */
    private var pageChangeEnabled = true
        get() = field

    /**
     * Also triggers loading. When dataList is empty it requests data; once data is loaded it
     * reports onStateChanged(false) right away instead.
     */
    fun setListener(listener: OnTipListener?) {
        this.listener = listener
        if (dataList.isEmpty()) {
            requestData()
        } else {
            notifyListener(false)
        }
    }

    fun getListener(): OnTipListener? {
        return listener
    }

    /**
     * For the primary source it opens DramaPlayActivity for dataList[currentPosition] with a
     * one-based position, and the result is true. An out-of-range index leaves the result false,
     * and other sources call onTipDismissed instead. Every path restores the white navigation bar
     * and reports the result.
     */
    fun goToWatch() {
        DataCenter.instance.dramaSourceType {
            var result = false
            if (it == DataCenter.SOURCE_TYPE_PRIMARY) {
                if (currentPosition < dataList.size) {
                    //直接跳转
                    val itemData = dataList[currentPosition]
                    DramaPlayActivity.openDramaPlay(itemData.id, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", context)
                    result = true
                }
            } else {
                getListener()?.onTipDismissed()
            }

            if (context is Activity) {
                BarUtils.setNavBarColor(
                    context as Activity,
                    ContextCompat.getColor(context, R.color.color_ffffff)
                )
            }
            notifyListener(result)
        }

    }

    fun notifyListener(result: Boolean) {
        listener?.onStateChanged(this, result)
    }

    /**
     * onStateChanged reports that the overlay has finished, with true only when playback was
     * opened. onTipShown fires after the pages are built, and onTipDismissed fires on the
     * non-primary path of goToWatch.
     */
    interface OnTipListener {
        fun onStateChanged(view: View, result: Boolean)

        fun onTipShown(view: View)

        fun onTipDismissed()
    }

    /**
     * Scales pages from 1.0 at the centre (position 0) down to 0.7 one page away and beyond. Pages
     * are pivoted on the edge nearest the centre, so they shrink toward the selected page.
     */
    class ViewPagerTransformer() : ViewPager2.PageTransformer {
        private val mMinScale = 0.7f

        private val mDefaultScale = 1f
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            // Both pivots start at the centre; each branch below then moves pivotX to an edge,
            // while pivotY stays centred.
            page.pivotY = (page.height / 2).toFloat()
            page.pivotX = (pageWidth / 2).toFloat()
            if (position < -1) {
                page.scaleX = mMinScale
                page.scaleY = mMinScale
                page.pivotX = pageWidth.toFloat()
            } else if (position <= 1) {
                if (position < 0) {
                    // Left side: position -0.5 gives 0.5 * 0.3 + 0.7 = 0.85, pivoted on the right
                    // edge.
                    val scaleFactor: Float =
                        (1 + position) * (mDefaultScale - mMinScale) + mMinScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = pageWidth.toFloat()
                } else {
                    // Right side, including 0: position 0.5 gives 0.5 * 0.3 + 0.7 = 0.85, and
                    // position 0 gives 1.0.
                    val scaleFactor: Float =
                        (mDefaultScale - position) * (mDefaultScale - mMinScale) + mMinScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = 0f
                }
            } else {
                page.pivotX = 0f
                page.scaleX = mMinScale
                page.scaleY = mMinScale
            }
        }
    }

    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTvDelegate by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }
        private val coverRivDelegate by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        private val coverBgVDelegate by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }


        /**
         * The cover comes from gzdpDrama for the primary source and from the tubeInfo of gzKsDrama
         * otherwise, with "" passed when a field is null. With no item the cover is not loaded at
         * all.
         */
        fun onBind(itemData: UserInfo.ConfigInfo.RecommendDrama, item: DramaProgress?) {
            item?.let { dramaProgress ->
                // source type 1 carries its cover in gzdpDrama, others in the Kuaishou data
                if (dramaProgress.dramaSourceType == DataCenter.SOURCE_TYPE_PRIMARY) {
                    ImageLoader.load(itemView.context, coverRivDelegate, dramaProgress.gzdpDrama?.coverImage?: "")
                } else {
                    ImageLoader.load(itemView.context, coverRivDelegate, dramaProgress.gzKsDrama?.tubeInfo?.coverUrl?: "")
                }
            }


            // The recommendation text wins; for primary-source items the detail title is the
            // fallback. The TextView is removed with GONE when both are empty.
            var desctext = ""
            if (!TextUtils.isEmpty(itemData.recommendation)) {
                desctext = itemData.recommendation
            } else if (item != null && item.dramaSourceType == DataCenter.SOURCE_TYPE_PRIMARY) {
                if (!TextUtils.isEmpty(item.gzdpDrama?.title)) {
                    desctext = item.gzdpDrama?.title!!
                }
            }

            descTvDelegate?.apply {
                if (!TextUtils.isEmpty(desctext)) {
                    text = desctext
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        /**
         * Only the selected page shows this backdrop. Hiding uses INVISIBLE, so the page layout
         * keeps its space.
         */
        fun showCoverBg() {
            coverBgVDelegate?.visibility = View.VISIBLE
        }

        fun hideCoverBg() {
            coverBgVDelegate?.visibility = View.INVISIBLE
        }

    }

    /**
     * Stops a delayed dialog or an open one from outliving the view; requestingFlag is not cleared
     * here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPending()
    }

    /**
     * Handles the free-get button: it records a popup click for the selected page and then follows
     * the same path as a page tap.
     */
    private fun onTipViewClick(item: View) {
        val currentItem = if (currentPosition < itemList.size) itemList[currentPosition] else null
        DramaEventTracker.trackPopupClickEvent(currentItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        handleTipAction()
    }


    companion object {
        /**
         * The log tag used when no loader exists in handleTipAction.
         */
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

}
