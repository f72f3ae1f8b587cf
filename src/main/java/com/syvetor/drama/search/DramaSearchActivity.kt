/*
 * Drives a search screen that moves between three panels: a recommendation panel with saved search
 * history and two drama lists, a live suggestion list shown while typing, and a results panel.
 * Typing flows through a TextWatcher into the presenter's tip query, while the confirm button, a
 * history tag or the hint text starts a full search and shows a loading dialog. The presenter
 * answers through the SearchCallback methods, each of which fills the matching DramaSearchAdapter
 * and may then call switchShow. curShowType records which panel is visible, and mSearchKey is the
 * shared search term that setSearchKey copies into the suggestion and result adapters.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.syvetor.vipgift.StringDecoder
import unnamed.AnalyticsTracker
import unnamed.ThreadUtils2
import java.util.concurrent.atomic.AtomicBoolean

class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(), SearchCallback {

    private val backV: View by lazy { findViewById(R.id.back_v) }
    private val inputEt: EditText by lazy { findViewById(R.id.input_et) }
    private val clearSearchKeyV: View by lazy { findViewById(R.id.clear_search_key_v) }
    private val searchConfirmTv: TextView by lazy { findViewById(R.id.search_confirm_tv) }
    private val recommendScrollView: ScrollStateScrollView by lazy { findViewById(R.id.recommend_scroll_view) }
    private val deleteRecordV: View by lazy { findViewById(R.id.delete_record_v) }
    private val searchRecordEmptyTextTv: TextView by lazy { findViewById(R.id.search_record_empty_text_tv) }
    private val searchRecordCfl: SearchFlowLayout by lazy { findViewById(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView: RecyclerView by lazy { findViewById(R.id.guest_you_like_recycler_view) }
    private val inputtingRecyclerView: RecyclerView by lazy { findViewById(R.id.inputting_recycler_view) }
    private val searchResultScrollView: ScrollStateScrollView by lazy { findViewById(R.id.search_result_scrollView) }
    private val searchResultNumberTv: TextView by lazy { findViewById(R.id.search_result_number_tv) }
    private val searchResultRecyclerView: RecyclerView by lazy { findViewById(R.id.search_result_recycler_view) }
    private val allSeeRecyclerView: RecyclerView by lazy { findViewById(R.id.all_see_recycler_view) }
    private val noResultTv: TextView by lazy { findViewById(R.id.no_result_tv) }

    /**
     * Log tag for every LogUtils call in this class, built at run time by StringDecoder.
     */
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Last non-blank text of the input field. Only setSearchKey writes it, and every searchDrama
     * call reads it instead of reading the field directly.
     */
    private var mSearchKey = ""

    /**
     * Visible panel, one of the SHOW_TYPE_ constants. It starts at 0, which matches none of them,
     * so the first switchShow(SHOW_TYPE_RECOMMEND) in initView is not cut short by the equality
     * check.
     */
    private var curShowType = 0
    /**
     * Set to true around setText calls made by code. The watcher still updates mSearchKey but then
     * returns before logging and requesting tips. setText runs the watcher synchronously, so the
     * flag is false again before the user's next keystroke.
     */
    private var isIgnoreInputChange = AtomicBoolean(false)

    override fun newBasePresenter(): DramaSearchPresenter = DramaSearchPresenter(this)

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    /**
     * Sets up every listener and list before the first switchShow, then asks the presenter for
     * search history and recommendations.
     */
    override fun initView() {
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener {
            finish()
        }

        initInputEditText()

        clearSearchKeyV.setOnClickListener {
            // The watcher sees empty text and already switches to recommendations; switchShow
            // returns early when that panel is already shown.
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }

        searchConfirmTv.setOnClickListener {
            // Non-blank text means the watcher has already copied it into mSearchKey. The term is
            // searched, and on a background thread it is added to the history flow layout. The
            // whole tag list is saved through the presenter only when addTag returns true.
            if (!inputEt.text.isNullOrEmpty() && !inputEt.text.isBlank()) {
                KeyboardUtils.hideSoftInput(this)
                showLoading()
                presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ThreadUtils2.runInBackground {
                    val flag = searchRecordCfl.addTag(mSearchKey)
                    if (flag) {
                        presenter.saveRecords(searchRecordCfl.tagList)
                    }
                }
            } else {
                // Empty or whitespace-only field with a hint: the hint is written into the field
                // under the ignore flag, so the watcher sets mSearchKey to the hint without
                // fetching tips, and then that term is searched. This branch does not add the hint
                // to history.
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
            }
        }

        // Shows the empty-history view, asks the presenter to clear stored records and empties the
        // flow layout, so a later switchShow to recommendations also finds no tags.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearRecords()
            searchRecordCfl.tagList = emptyList()
        }


        // Same pattern as the hint case: the tag text becomes mSearchKey through the watcher, no
        // tips are requested, and the tag is searched directly.
        searchRecordCfl.setOnTagClickListener { searchTag ->
            KeyboardUtils.hideSoftInput(this)
            isIgnoreInputChange.set(true)
            inputEt.setText(searchTag)
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()
        initScrollView()

        //首次进入，推荐
        switchShow(SHOW_TYPE_RECOMMEND)

        //获取搜索记录
        presenter.loadSearchRecords()
        //获取推荐信息
        presenter.loadRecommendDramas()
    }


    /**
     * Only the adapters on the visible panel are resumed. In the result panel, both the result
     * list and allSeeRecyclerView are resumed, the same pair that searchResultScrollView's
     * scroll-stop listener notifies.
     */
    override fun onResume() {
        super.onResume()
        when (curShowType) {
            SHOW_TYPE_INPUTTING -> {
                inputtingRecyclerView.adapter.let {
                    if (it is DramaSearchAdapter) {
                        it.onResume()
                    }
                }
            }
            SHOW_TYPE_RECOMMEND -> {
                guestYouLikeRecyclerView.adapter.let {
                    if (it is DramaSearchAdapter) {
                        it.onResume()
                    }
                }
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                searchResultRecyclerView.adapter.let {
                    if (it is DramaSearchAdapter) {
                        it.onResume()
                    }
                }
                allSeeRecyclerView.adapter.let {
                    if (it is DramaSearchAdapter) {
                        it.onResume()
                    }
                }
            }
        }
    }

    private fun initInputEditText() {
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Order matters: the clear button is toggled first, and blank text returns to
            // recommendations. Non-blank text updates mSearchKey before the ignore check, so
            // setText from code still changes the key used by the next searchDrama. Typing "ab"
            // shows the clear button, sets the key to "ab" and requests tips for "ab". The reply
            // arrives in searchDramaTipCallback, which switches to the suggestion panel.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }

                if (s.isNullOrBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                } else {
                    setSearchKey(s.toString())
                    if (isIgnoreInputChange.get()) {
                        return
                    }
                    LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s)
                }

                if (TextUtils.isEmpty(s)) {
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                } else {
                    // An analytics event is recorded for each tip request made from user typing.
                    AnalyticsTracker.trackSimpleEvent()
                    presenter.searchTips(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }


    /**
     * Vertical scrolling is disabled on these layout managers. Scroll-stop notices reach their
     * adapters from the ScrollStateScrollView listeners in initScrollView instead.
     */
    private fun initRecommendRecyclerView() {
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
        }
        val guestYouLikeAdapter = DramaSearchAdapter()
        guestYouLikeAdapter.recyclerView = guestYouLikeRecyclerView
        guestYouLikeAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = guestYouLikeAdapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DimensionUtils.getPixelSize(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
        }
        val allSeeAdapter = DramaSearchAdapter()
        allSeeAdapter.recyclerView = allSeeRecyclerView
        allSeeAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = allSeeAdapter
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DimensionUtils.getPixelSize(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
    }

    /**
     * Unlike the other lists, the suggestion list scrolls by itself, so it tracks its own scroll
     * state rather than relying on a ScrollStateScrollView.
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        val inputtingAdapter = DramaSearchAdapter()
        inputtingAdapter.recyclerView = inputtingRecyclerView
        inputtingAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        inputtingAdapter.needSpannableString = true
        inputtingRecyclerView.adapter = inputtingAdapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DimensionUtils.getPixelSize(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val adapter = recyclerView.adapter
                if (adapter is DramaSearchAdapter) {
                    val lastState = adapter.recyclerViewOnScrollStateChangedLastState
                    // Fires once per transition into IDLE. For example, DRAGGING then SETTLING
                    // then IDLE calls onScrollStop once. A repeated IDLE report is ignored because
                    // the last state, kept on the adapter, is already IDLE.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != newState) {
                        //惯性滑动或拖动停止
                        adapter.onScrollStop()
                    }
                    adapter.recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    /**
     * Like the suggestion list, this adapter sets needSpannableString and receives mSearchKey from
     * setSearchKey. Because the list cannot scroll, searchDramaResultCallback sets its height
     * explicitly.
     */
    private fun initSearchResultRecyclerView() {
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
        }
        val searchResultAdapter = DramaSearchAdapter()
        searchResultAdapter.recyclerView = searchResultRecyclerView
        searchResultAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchResultAdapter.needSpannableString = true
        searchResultRecyclerView.adapter = searchResultAdapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DimensionUtils.getPixelSize(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
    }

    /**
     * Each ScrollStateScrollView forwards its scroll stop to the adapters of the lists it holds;
     * scroll starts are not acted on.
     */
    private fun initScrollView() {
        recommendScrollView.setScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.onScrollStop()
            }
        })
        searchResultScrollView.setScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStart() {

            }

            override fun onScrollStop() {
                LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.onScrollStop()

                (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.onScrollStop()
            }
        })

    }

    /**
     * Closes the loading dialog, writes the result count and shows either the no-result text or
     * the filled list, then switches to the result panel.
     */
    @SuppressLint("")
    override fun searchDramaResultCallback(dramaList: List<DramaProgress>) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size)
        hideLoading()

        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (dramaList.isEmpty()) {
            //搜索无数据
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(dramaList)
            // The list cannot scroll itself, so its height is set to fit every row: the row count
            // times the row-height dimension, plus one divider between each pair of rows. Four
            // results give four rows and three dividers; max(…, 0) keeps a single result at zero
            // dividers.
            val layoutParams = searchResultRecyclerView.layoutParams
            val dividerWidth = DimensionUtils.getPixelSize(R.dimen.gz_dp_0_5)
            val dividerCount = Math.max(dramaList.size - 1, 0)
            layoutParams.height = (dramaList.size * DimensionUtils.getPixelSize(R.dimen.gz_dp_101) + dividerCount * dividerWidth)
            searchResultRecyclerView.requestLayout()
        }
        // The switch is posted to the view's message queue, so it runs after this callback returns
        // and after the new height has been requested.
        searchResultRecyclerView.post {
            //执行切换
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    /**
     * Replaces the suggestions with the presenter's reply and then switches to the suggestion
     * panel, posted in the same way as the result switch.
     */
    override fun searchDramaTipCallback(dramaList: List<DramaProgress>) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size)
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(dramaList)
        inputtingRecyclerView.post {
            //执行切换
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    /**
     * Any exception from show is dropped so the search still goes ahead. The dialog is not
     * cancelable, and hideLoading in searchDramaResultCallback is the only place here that
     * dismisses it.
     */
    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {

        }
    }

    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * An empty list shows the empty-history view and leaves the flow layout's tags unchanged. A
     * non-empty list replaces the tags and shows the delete button.
     */
    override fun searchRecordListCallback(recordList: List<String>) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recordList)
        if (recordList.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tagList = recordList
        }
    }

    override fun guestYouLikeDramaListCallback(dramaList: List<DramaProgress>) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size)
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(dramaList)
    }


    override fun allSeeDramaListCallback(dramaList: List<DramaProgress>) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size)
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(dramaList)
    }

    /**
     * true shows the empty-history text and hides the flow layout and delete button; false does
     * the reverse.
     */
    private fun showSearchRecordNoDataView(flag: Boolean) {
        if (flag) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    /**
     * Makes exactly one of the three panels visible and records it. Asking for the current panel
     * returns at once, and an unknown value changes nothing. Entering recommendations also
     * refreshes the history area from the flow layout's current tag count.
     */
    private fun switchShow(type: Int) {
        if (curShowType == type) {
            return
        }

        when (type) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                if (searchRecordCfl.tagList.size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
            else -> {}
        }
    }

    /**
     * The key is pushed to the two adapters that set needSpannableString only when it actually
     * changes, so repeated identical text does not touch them.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey != searchKey) {
            this.mSearchKey = searchKey
            //搜索词改变，同步给列表适配器
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }

    }

    /**
     * Created on first use, with this activity as its context and a black color resource, and made
     * non-cancelable so the user cannot dismiss it while a search is running.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(this, R.color.color_000000).apply {
            setCancelable(false)
        }
    }

    /**
     * Panel identifiers for switchShow and curShowType. None of them is 0, which is the starting
     * value of curShowType.
     */
    companion object {
        //推荐
        const val SHOW_TYPE_RECOMMEND = 1

        //输入提示
        const val SHOW_TYPE_INPUTTING = 2

        //搜索结果
        const val SHOW_TYPE_SEARCH_RESULT = 3

        /**
         * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
         * is not an Activity, such as an application or service context, so the flag is added only
         * in that case.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
