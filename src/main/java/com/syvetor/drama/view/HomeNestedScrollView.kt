/*
 * A vertical ScrollView that acts as a nested-scrolling parent for a header above a tab strip and
 * a scrolling list. When a child scrolls upward, this view scrolls first, and once it can go no
 * further the tab gets a pinned background. Downward scroll that the child leaves unconsumed after
 * reaching its own top scrolls this view back and clears that background. onFinishInflate looks up
 * the list container and tab by id, and onMeasure sizes the container to this view's height.
 * onInterceptTouchEvent decides once per gesture whether to take a vertical drag that starts in
 * the header.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.abs
import kotlin.math.max

/***
 * 1 tab实现固定头布局可滚动 ，
 * 2 tab实现吸顶效果，显示背景颜色
 *
 * 方案 ：使用自定义ScrollView，配合内部可嵌套滚动的子View
 * 使用NestedScrollingParent 实现内部嵌套滚动效果
 */
class HomeNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    /**
     * Tag passed to every LogUtils call in this class.
     */
    val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Created on first use by getScrollingParentHelper; only the accepted and stop callbacks go
     * through it.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    /**
     * Set after the first ACTION_MOVE of a gesture so the intercept decision is made only once;
     * cleared on ACTION_DOWN and ACTION_UP.
     */
    private var isInSameEvent = false

    /**
     * Offset from the window top at which the list container counts as having reached the top.
     */
    private var mTopMargin = DimensionUtils.getPixelSize(R.dimen.gz_dp_88)

    /**
     * Cached pinned state, so the tab background is touched only when the state actually changes.
     */
    private var isTabOnTheTop = false

    /**
     * Coordinates of ACTION_DOWN in this view's space, compared against the first move to find the
     * drag direction.
     */
    private var mDownY = 0
    private var mDownX = 0
    private var scaledTouchSlop = 0

    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    /**
     * Reused buffer for getLocationInWindow; index 1 holds the window y coordinate.
     */
    private val tabOutLocation = IntArray(2)
    private var dramaTabLayoutHeight: Int = 0

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * @description:获取Tab可滚动高度
     */
    private fun getTabCanScrollY(): Int {
        // This is the distance the container can still rise before its top reaches mTopMargin,
        // clamped at 0. For example, a window top of 300 with mTopMargin 264 gives 36, and a
        // window top of 200 gives 0.
        val getTabTopToWindow = getTabTopToWindow()
        return max(getTabTopToWindow - mTopMargin, 0)
    }

    /**
     * @description:得到tab距离当前window的Top值
     */
    private fun getTabTopToWindow(): Int {
        // Returns 0 when the container was not found; window coordinates include anything drawn
        // above this view.
        var value = 0
        return if (null != dramaTotalListLl) {
            dramaTotalListLl?.getLocationInWindow(tabOutLocation)
            LogUtils.log(
                TAG,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + tabOutLocation[1]
            )
            value = tabOutLocation.get(1)
            value
        } else {
            value
        }
    }

    /**
     * @description:tab是否滚动顶部
     */
    private fun isTabScrolledTop(): Boolean {
        if (null == dramaTotalListLl)
            return false
        // Returns false without a container, even though getTabTopToWindow would then return 0.
        return getTabTopToWindow() <= mTopMargin
    }

    /**
     * scrollBy is clamped by ScrollView to its scroll range, so the change in scrollY is what was
     * really moved. For example, at scrollY 500 with a maximum of 520 and dy 40, gap is 20 and 20
     * is left for the child. The code adds to consumed[1] instead of assigning it, so any earlier
     * consumption is kept.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        //获取当前垂直滚动距离
        val oldScrollY = scrollY
        scrollBy(0, dy)
        //最终计算gap
        val gap = scrollY - oldScrollY
        consumed?.also {
            consumed[1] += gap
        }
        return gap
    }

    private fun setTabOnTheTop(onTheTop: Boolean) {
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            LogUtils.log(
                TAG,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + isTabOnTheTop
            )
            if (onTheTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    /**
     * Direction -1 asks whether content remains above, so this is false once the view is at its
     * top.
     */
    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both are null if the ids are absent, which turns off the nested pre-scroll handling and
        // the header intercept.
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    //当返回true时，该事件交由自己的onTouchEvent处理
    //当返回false时，事件可以交由子控件处理
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var resultIntercept = false
        ev?.also {
            val currX = ev.x.toInt()
            val currY = ev.y.toInt()
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    if (isInSameEvent)
                        return resultIntercept
                    // Signs are ignored; only whether the vertical movement dominates matters.
                    val dy = (currY - mDownY)
                    val dx = (currX - mDownX)
                    if (abs(dy) > abs(dx)) {
                        var isRefreshHintLoState = false
                        dramaTotalListLl?.also {
                            LogUtils.log(
                                TAG, StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + scrollY + StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + currY + StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                ) + it.top
                            )
                            // scrollY + currY converts the touch to content coordinates. For
                            // example, scrollY 100 and currY 150 give 250, which is above a
                            // container top of 400, so the drag is in the header and is
                            // intercepted. Touches inside the container go to the child.
                            val vivoKitWantPullUp = (scrollY + currY) < it.top
                            if (vivoKitWantPullUp) {
                                isRefreshHintLoState = true
                            }
                        }
                        resultIntercept = if (isRefreshHintLoState) {
                            true
                        } else false
                    }
                    isInSameEvent = true
                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
                MotionEvent.ACTION_DOWN -> {
                    mDownY = currY
                    mDownX = currX
                    isInSameEvent = false
                    // Lets ScrollView initialise its own drag tracking for the gesture, so its
                    // onTouchEvent can scroll if a later move is intercepted; the return value is
                    // ignored.
                    super.onInterceptTouchEvent(ev)
                }
            }
        }
        return resultIntercept
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.also {
            val layoutParams = it.layoutParams
            // The container is made exactly as tall as the viewport, so scrolling the header away
            // leaves the list filling the screen. Writing layoutParams requests another layout,
            // and the inequality check keeps that from repeating forever.
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                LogUtils.log(
                    TAG,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + measuredHeight
                )
            }
        }
        dramaTabLayout?.also {
            dramaTabLayoutHeight = it.measuredHeight
        }

        LogUtils.log(
            TAG,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }

    /**
     * @description: 接受所有嵌套滚动
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        //确定可以接受滚动事件
        return true
    }

    /**
     * @description: 若为向上滑动，先由父布局滚动；父布局不能再滚动时，tab吸顶
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Neither axes nor type is checked in these callbacks, so fling-driven (non-touch) steps
        // are handled like drags.
        if (null == dramaTotalListLl)
            return
        // Only upward scroll is taken before the child; downward scroll reaches the child first
        // and returns through onNestedScroll.
        if (isScrollUp(dy)) {
            val gap = onNestedScrollInternal(dy, consumed)
            // A gap of zero means this view is already fully scrolled, so the whole dy stays with
            // the child and the tab is pinned.
            if (gap <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    /**
     * @description: target 是指内部滚动的View
     *        若向下滚动有未消费距离，且target 不能再向下滚动，
     *        则由父布局滚动，tab取消吸顶
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        //由于是竖向滑动，因而只关注dyUnconsumed。>0向上滚；<0向下滚；=0不滚。
        if (isScrollDown(dyUnconsumed) && (!viewCanScrollDown(target))) {
            // The tab is unpinned whenever this branch runs, even if this view moved 0 because it
            // was already at its top.
            val gap = onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    /**
     * @description:判断是否向下滚动
     * @param dy 正数：向上滚动 负数：向下滚动
     */
    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    /**
     * @description:判断是否向上滚动
     * @param dy 正数：向上滚动 负数：向下滚动
     */
    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    /**
     * Left empty, so only the overload that carries a consumed array moves this view.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    /**
     * Returning false lets the child fling on its own instead of this view taking the fling.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }
}
